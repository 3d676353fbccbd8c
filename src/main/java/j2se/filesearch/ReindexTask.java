/*
 * Lets a java.util.Timer run a full reindex of the given indexer each time it fires.
 */
package j2se.filesearch;

import java.util.TimerTask;

/** The timer's periodic reindex. */
public final class ReindexTask extends TimerTask {
	public ReindexTask(FileNameIndexer aindexer) {
		indexer = aindexer;
	}

	@Override
	public void run() {
		indexer.reindex();
	}

	private final FileNameIndexer indexer;
}
