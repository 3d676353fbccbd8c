/*
 * Restarts the search as the user edits the search box text, and clears the results once the text
 * is empty.
 */
package j2se.common.filefoldersearchcommon.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class ComboKeyListener implements KeyListener {
	ComboKeyListener(SearchComboBox acombo) {
		combo = acombo;
	}
	@Override
	public final void keyTyped(KeyEvent event) {}
	@Override
	public final void keyPressed(KeyEvent event) {}	
	@Override
	public final void keyReleased(KeyEvent event) {
		String text = combo.docModel.currentText();
		if (text == null || text.length() == 0) {
			combo.model.removeAllElements();
			combo.hidePopup();
			return;
		}
		char ch = event.getKeyChar();
		boolean searching = false;
		// Only letters, digits, backspace and delete start a search; arrow keys, for example, move
		// through the popup without restarting it.
		if (Character.isLetterOrDigit(ch)){
			searching = true;
		}else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE 
			|| event.getKeyCode() == KeyEvent.VK_DELETE){
			searching = true;
		}
		if(searching){
			combo.startSearch();
		}
	}
	
	private SearchComboBox combo;
}
