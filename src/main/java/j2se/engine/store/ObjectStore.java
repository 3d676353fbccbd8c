package j2se.engine.store;

import j2se.common.core.Entry;
import j2se.common.core.records.Identifiable;
import j2se.common.filefoldersearchcommon.Node;

import java.util.Collection;
import java.util.HashMap;

/** Holds records by id and nodes by key. */
public class ObjectStore {
	public ObjectStore() {
	}

	/** @param typeId the type of the records this store holds; one store holds one type */
	public ObjectStore(byte typeId) {
	}

	public void clear() {
		records.clear();
		nodes.clear();
	}

	public final Identifiable get(int id) {
		return records.get(id);
	}

	public final void addRecord(Identifiable record) {
		// A record with an id already present replaces the earlier one.
		records.put(record.getId(), record);
	}

	public final void addNode(Node node) {
		// A node with a key already present replaces the earlier one.
		nodes.put(node.getKey(), node);
	}

	/** The node whose key, below the root's key, is the one given; null if there is none. */
	public final Entry find(String key, Node root) {
		// Root key "r" and key "ab" look up "rab", so the node must be stored under that full key.
		return nodes.get(root.getKey() + key);
	}

	public final Collection<Node> getNodes() {
		// A live view of the map: later adds show through it, and changing the store while
		// iterating throws ConcurrentModificationException.
		return nodes.values();
	}

	private final HashMap<Integer, Identifiable> records = new HashMap<Integer, Identifiable>();
	private final HashMap<String, Node> nodes = new HashMap<String, Node>();
}
