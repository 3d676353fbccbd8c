package j2se.filesearch;

import j2se.common.filefoldersearchcommon.Node;
import j2se.engine.store.ObjectStore;

/** The node that a store's nodes hang from; it is kept in the store itself. */
public final class RootNode extends Node {
	public RootNode(ObjectStore store, String key) {
		super(key);
		// Adds itself under its own key, which find puts in front of the keys it looks up.
		store.addNode(this);
	}
}
