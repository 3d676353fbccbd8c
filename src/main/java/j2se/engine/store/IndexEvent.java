package j2se.engine.store;

import j2se.common.core.records.Identifiable;

/** The records an index changed; they stand at 1..count of the items. */
public final class IndexEvent {
	/**
	 * The array is held as given, not copied. Slot 0 is not a changed record, so the array needs
	 * count + 1 slots.
	 */
	public IndexEvent(Identifiable[] aitems, int acount) {
		items = aitems;
		count = acount;
	}

	public int getCount() {
		return count;
	}

	public Identifiable[] getItems() {
		return items;
	}

	private final Identifiable[] items;
	private final int count;
}
