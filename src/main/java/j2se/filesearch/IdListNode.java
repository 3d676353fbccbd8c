package j2se.filesearch;

import j2se.common.filefoldersearchcommon.Node;

import java.util.Arrays;

/** A substring key and the ids of the entries whose names hold it, sorted, each once. */
public final class IdListNode extends Node {
	public IdListNode(String key) {
		super(key);
	}

	public void addId(int id) {
		// Searches only the first count slots; a hit means the id is already held, so ids stay
		// unique and sorted.
		int pos = Arrays.binarySearch(ids, 0, count, id);
		if (pos >= 0) {
			return;
		}
		pos = -pos - 1;
		if (count == ids.length) {
			// Capacity grows 0, 4, 8, 16 and so on.
			ids = Arrays.copyOf(ids, Math.max(4, count * 2));
		}
		System.arraycopy(ids, pos, ids, pos + 1, count - pos);
		ids[pos] = id;
		count++;
	}

	public int[] getIds() {
		// Trims the spare slots so the length equals count. The returned array is the node's own.
		if (ids.length != count) {
			ids = Arrays.copyOf(ids, count);
		}
		return ids;
	}

	private int[] ids = new int[0];
	private int count = 0;
}
