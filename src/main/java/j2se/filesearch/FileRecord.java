/*
 * Holds a growable list of int ids and writes or reads it through AppConstants' int-array helpers,
 * so write and read must be used as a pair.
 */
package j2se.filesearch;

import j2se.common.filefoldersearchcommon.BaseRecord;
import j2se.common.util.AppConstants;

import java.io.DataInput;
import java.io.DataOutput;

public class FileRecord extends BaseRecord {

	protected int[] fileIds = null;

	public FileRecord() {
		super();
	}

	/**
	 * Each call copies into an array one longer and puts the id last, so ids keep call order and n
	 * calls copy O(n²) values.
	 */
	public final void addId(int dataRecordId) {
		if (fileIds == null || fileIds.length == 0) {
			fileIds = new int[1];
		} else {

			int[] localIds = new int[fileIds.length + 1];
			System.arraycopy(fileIds, 0, localIds, 0, fileIds.length);
			fileIds = localIds;
		}

		fileIds[fileIds.length -1] = dataRecordId;
	}

	/**
	 * Returns the internal array itself, or null before any addId.
	 */
	public final int[] getIds() {
		return fileIds;
	}

	@Override
	public void write(DataOutput out) {
		AppConstants.writeIAtoDos(fileIds, out);
	}

	@Override
	public void read(DataInput in) {
		fileIds = AppConstants.readIAFromDIS(in);
	}

	@Override
	public byte getTypeId() {
		return (byte) -1;
	}
}
