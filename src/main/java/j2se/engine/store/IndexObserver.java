package j2se.engine.store;

/** Told of the records an index has changed. */
public abstract class IndexObserver {
	/**
	 * Called with the changed records; IndexEvent says where they stand.
	 */
	public abstract void update(IndexEvent event);
}
