/*
 * Stand-in for the window of GetFolder, the sibling program whose code is not here. It only logs
 * what it is handed, so that a run shows it.
 */
package j2se.foldersearch;

import j2se.common.util.AppLog;

import java.util.Arrays;

import javax.swing.JFrame;

public final class DirSearchFrame extends JFrame {
	private static DirSearchFrame instance = null;

	public static synchronized DirSearchFrame getInstance() {
		if (instance == null) {
			instance = new DirSearchFrame();
		}
		return instance;
	}

	public void setDirs(String[][] dirs) {
		AppLog.log("GetFolder setDirs " + Arrays.deepToString(dirs));
	}

	public void setDirNames(String[][] names) {
		AppLog.log("GetFolder setDirNames " + Arrays.deepToString(names));
	}

	public void refresh() {
		AppLog.log("GetFolder refresh");
	}
}
