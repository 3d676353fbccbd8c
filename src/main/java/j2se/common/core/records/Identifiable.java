package j2se.common.core.records;

/** A record with an int id. */
public abstract class Identifiable {
	public final int getId() {
		return id;
	}

	/**
	 * Set before the record goes into an ObjectStore, which keys it by the id at that moment.
	 */
	public final void setId(int aid) {
		id = aid;
	}

	private int id;
}
