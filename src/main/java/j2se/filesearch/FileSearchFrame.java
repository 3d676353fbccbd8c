package j2se.filesearch;

import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.common.filefoldersearchcommon.gui.AppFrame;
import j2se.common.filefoldersearchcommon.gui.SearchComboBox;
import j2se.common.settings.AppSettings;

/** GetFile's window, and the program's start. */
public final class FileSearchFrame extends AppFrame {
	/** The localhost port whose datagrams bring the window to the front. */
	public static final int PORT = 47311;

	public FileSearchFrame(FileNameIndexer indexer) {
		super("GetFile", indexer);
	}

	@Override
	protected int getPort() {
		return PORT;
	}

	@Override
	public SearchComboBox createSearchBox(SearchConfig con) {
		return new FileSearchComboBox(con);
	}

	public static void main(String[] args) {
		// A missing entries file means no index has been written yet. This is checked before the
		// indexer is made.
		boolean firstIndex = !AppSettings.getEntriesFile().exists();
		FileNameIndexer indexer = FileNameIndexer.getInstance();
		FileSearchFrame frame = new FileSearchFrame(indexer);
		frame.setVisible(true);
		if (firstIndex) {
			// No saved index yet: the first one is built off the event thread behind the hint.
			frame.searchBox.showHint();
			// Not a daemon thread, so the JVM keeps running until the first index is done.
			new Thread(() -> {
				indexer.reindex();
				// Called from this thread; HintTextField's flag is volatile for that reason.
				frame.searchBox.hideHint();
			}).start();
		}
	}
}
