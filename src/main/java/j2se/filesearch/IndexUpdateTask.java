/*
 * Relays index events to a FileNameIndexer: for each event it casts items 1 through getCount() to
 * FileRecord and passes each to updateRecord.
 */
package j2se.filesearch;

import j2se.engine.store.IndexEvent;
import j2se.engine.store.IndexObserver;

public final class IndexUpdateTask extends IndexObserver {

	private FileNameIndexer indexer = null;

	public IndexUpdateTask(FileNameIndexer provider) {
		super();
		indexer = provider;
	}

	@Override
	public final void update(IndexEvent ie) {

		int count = ie.getCount();

		FileRecord rec;

		for (int i = 1; i <= count; i++) {
			rec  = (FileRecord)ie.getItems()[i];

			indexer.updateRecord(rec);
		}
	}

}
