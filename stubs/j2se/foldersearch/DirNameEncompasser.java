/*
 * Stand-in for the folder indexer of GetFolder, the sibling program whose code is not here. It
 * only logs the call.
 */
package j2se.foldersearch;

import j2se.common.util.AppLog;

public final class DirNameEncompasser {
	private static final DirNameEncompasser INSTANCE = new DirNameEncompasser();

	public static DirNameEncompasser getInstance() {
		return INSTANCE;
	}

	public void reindex() {
		AppLog.log("GetFolder reindex");
	}
}
