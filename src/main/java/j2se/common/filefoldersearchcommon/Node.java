package j2se.common.filefoldersearchcommon;

import j2se.common.core.Entry;
import j2se.common.core.records.Identifiable;
import j2se.common.util.AppConstants;
import j2se.filesearch.IdListNode;

import java.io.DataInputStream;
import java.io.IOException;

/** A keyed entry of an ObjectStore. */
public abstract class Node extends Identifiable implements Entry {
	protected Node(String akey) {
		key = akey;
	}

	@Override
	public final String getKey() {
		return key;
	}

	/** Reads one node as IndexRunnable writes it: its key, then its ids. */
	public static Node read(DataInputStream in) throws IOException {
		// Every node read back becomes an IdListNode, whatever subclass wrote it.
		IdListNode node = new IdListNode(in.readUTF());
		// Null for an array written as null, or when the read fails; the node then has no ids.
		int[] ids = AppConstants.readIAFromDIS(in);
		if (ids != null) {
			for (int id : ids) {
				node.addId(id);
			}
		}
		return node;
	}

	private final String key;
}
