/*
 * Forwards the text field's action event, fired on Enter, to handleEnter of the owning search box.
 */
package j2se.common.filefoldersearchcommon.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComboActionListener implements ActionListener {
	 ComboActionListener(SearchComboBox acombo){
		combo = acombo;
	}
	@Override
	public final void actionPerformed(ActionEvent event) {
		combo.handleEnter();
	}
	private SearchComboBox combo;
}
