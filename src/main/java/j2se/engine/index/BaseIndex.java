package j2se.engine.index;

import j2se.common.filefoldersearchcommon.BaseRecord;
import j2se.common.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * An index folder with a record file. Records are appended as id, length and data; the newest
 * copy of an id is the one read.
 */
public abstract class BaseIndex {
	/** Makes the folder if needed and opens its record file. */
	public final void createIndex(File folder) throws IOException {
		// "rw" creates the record file if it is missing.
		folder.mkdirs();
		records = new RandomAccessFile(new File(folder, "records"), "rw");
		offsets.clear();
		// Later copies of an id overwrite earlier map entries, so the newest copy wins. A cut-off
		// tail makes a read throw, and that throw leaves this method.
		while (records.getFilePointer() < records.length()) {
			int id = records.readInt();
			// The offset points at the length, which is where fillRecord seeks.
			offsets.put(id, records.getFilePointer());
			records.skipBytes(records.readInt());
		}
	}

	/** Closes the record file. */
	public final void releaseIndex() {
		try {
			if (records != null) {
				records.close();
			}
		} catch (IOException e) {
			AppLog.log("IOException in releaseIndex " + e);
		}
		records = null;
		offsets.clear();
	}

	/** Gives the record the id, and the data saved under it if any. */
	public final synchronized void fillRecord(BaseRecord rec, int id) {
		// The id is set even when nothing is saved under it; the record then keeps its other
		// fields.
		rec.setId(id);
		Long offset = offsets.get(id);
		if (offset == null) {
			return;
		}
		try {
			// Synchronized with updateRecord because both move the one file pointer.
			records.seek(offset);
			byte[] data = new byte[records.readInt()];
			records.readFully(data);
			rec.read(new DataInputStream(new ByteArrayInputStream(data)));
		} catch (IOException e) {
			AppLog.log("IOException in fillRecord " + e);
		}
	}

	/** Saves the record under its id. */
	public final synchronized void updateRecord(BaseRecord rec) {
		// The data goes to memory first so its length is known before it is written. For id 7 with
		// 10 bytes at file end 0: id at 0–3, offset 4 saved, length at 4–7, data at 8–17, next
		// record at 18.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		rec.write(new DataOutputStream(bytes));
		try {
			// Always appended; older copies stay in the file, so it grows with every update.
			records.seek(records.length());
			records.writeInt(rec.getId());
			offsets.put(rec.getId(), records.getFilePointer());
			records.writeInt(bytes.size());
			records.write(bytes.toByteArray());
		} catch (IOException e) {
			AppLog.log("IOException in updateRecord " + e);
		}
	}

	private RandomAccessFile records = null;
	private final HashMap<Integer, Long> offsets = new HashMap<Integer, Long>();
}
