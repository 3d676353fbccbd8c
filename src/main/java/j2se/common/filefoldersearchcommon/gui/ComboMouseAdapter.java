/*
 * Handles the mouse on the search text field: entering it starts a search for the current text,
 * and a double click clears the text and hides the popup.
 */
package j2se.common.filefoldersearchcommon.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ComboMouseAdapter extends MouseAdapter {
	ComboMouseAdapter(SearchComboBox acombo){
		super();
		combo = acombo;
	}
	@Override
	public final void mouseEntered(MouseEvent event){
		// Text containing "##", "/" or "\\" is cleared first, so the search that follows runs on
		// empty text.
		if(combo.textField.getText().contains("##") 
	            || combo.textField.getText().contains("/") 
	            || combo.textField.getText().contains("\\")){
			// Reset placeholder message.
	        combo.textField.setText( "" );
		}
		// Start search for the current text.
		combo.startSearch();
	}
	@Override
	public final void mouseClicked(MouseEvent event){
		int clicks = event.getClickCount();
		// Only a count of exactly two matches; the third event of a triple click has count 3 and
		// is ignored.
		if(clicks == 2){
			combo.textField.setText("");
			combo.hidePopup();
		}
	}
	
	private SearchComboBox combo;
}
