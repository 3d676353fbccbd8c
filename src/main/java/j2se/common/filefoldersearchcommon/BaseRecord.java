package j2se.common.filefoldersearchcommon;

import j2se.common.core.records.Identifiable;

import java.io.DataInput;
import java.io.DataOutput;

/** A record that writes and reads its own data. */
public abstract class BaseRecord extends Identifiable {
	/**
	 * Writes the data that read must read back, in the same order.
	 */
	public abstract void write(DataOutput out);

	public abstract void read(DataInput in);

	public abstract byte getTypeId();
}
