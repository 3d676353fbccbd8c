package j2se.common.core;

/** An item found by its key. */
public interface Entry {
	/**
	 * The key the item is stored and looked up under.
	 */
	String getKey();
}
