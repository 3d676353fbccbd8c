/*
 * Creates the file search box from a SearchConfig with its own UI and listeners, and sizes the
 * drop-down to the longest result name.
 */
package j2se.filesearch;

import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.common.filefoldersearchcommon.gui.SearchComboBox;
import j2se.common.filefoldersearchcommon.gui.SearchComboBoxUI;

import java.awt.FontMetrics;

import javax.swing.JTextField;

/** GetFile's search box; the drop-down is as wide as the longest result name. */
final class FileSearchComboBox extends SearchComboBox {
	FileSearchComboBox(SearchConfig con) {
		super(con, false);
		textField = (JTextField) getEditor().getEditorComponent();
		ui = new SearchComboBoxUI(this);
		setUI(ui);
		installListeners();
	}

	@Override
	public int computeWidth(SearchResult[] array) {
		// The width never drops below the box's own: a 200-pixel box and names of 150 and 230
		// pixels give max(200, 162, 242) = 242.
		FontMetrics metrics = getFontMetrics(getFont());
		int width = getWidth();
		for (SearchResult result : array) {
			width = Math.max(width, metrics.stringWidth(result.toString()) + 12);
		}
		return width;
	}
}
