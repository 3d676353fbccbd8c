/*
 * Saves the indexer's state to two files. The entries file holds a count, then each entry's
 * absolute path in array order. The substrings file holds each id-list node's key followed by its
 * id array, in the layout Node.read expects. A failure on the entries file is logged, and the
 * substrings file is then not written.
 */
package j2se.filesearch;

import j2se.common.filefoldersearchcommon.Node;
import j2se.common.settings.AppSettings;
import j2se.common.util.AppConstants;
import j2se.common.util.AppLog;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the indexer's entries and substring index to the index folder. */
public final class IndexRunnable implements Runnable {
	public IndexRunnable(FileNameIndexer aindexer) {
		indexer = aindexer;
	}

	@Override
	public void run() {
		// Both references are read once, so both files come from the same pair even if the
		// indexer's fields change mid-write.
		SearchResult[] entries = indexer.entries;
		SubstringIndex index = indexer.index;
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				new FileOutputStream(AppSettings.getEntriesFile())))) {
			out.writeInt(entries.length);
			for (SearchResult entry : entries) {
				out.writeUTF(entry.getFile().getAbsolutePath());
			}
		} catch (IOException e) {
			AppLog.log("IOException writing entries " + e);
			return;
		}
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				new FileOutputStream(AppSettings.getSubstringFile())))) {
			for (Node node : index.getNodes()) {
				// Only IdListNode values carry ids; other nodes, such as a RootNode, are skipped.
				if (node instanceof IdListNode) {
					out.writeUTF(node.getKey());
					AppConstants.writeIAtoDos(((IdListNode) node).getIds(), out);
				}
			}
		} catch (IOException e) {
			AppLog.log("IOException writing substring index " + e);
			return;
		}
		// This is logged only after both files close without error; SearchTest counts these lines.
		AppLog.log("Index written " + entries.length + " entries");
	}

	private final FileNameIndexer indexer;
}
