/*
 * Adjusts the basic combo look: the arrow button is hidden and the current-value area is 30 pixels
 * wider. Helper methods let the search box mark the UI dirty and move focus to the popup list.
 */
package j2se.common.filefoldersearchcommon.gui;

import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

public class SearchComboBoxUI extends BasicComboBoxUI{
	public SearchComboBoxUI(SearchComboBox acombo){}

	@Override
	protected JButton createArrowButton() {
		JButton button = null;		
			button = super.createArrowButton();
			button.setVisible( false );
			// Hook for subclasses, called each time the arrow button is created.
			onArrowButtonCreated();
			
			return button;
	}
	
	protected void onArrowButtonCreated(){}
	
	public final void markDirty(boolean ignored){
		dirty = true;
	}
	public final void focusList(){
		// listBox is the popup's list, inherited from BasicComboBoxUI.
		listBox.requestFocus();
	}
	@Override
	protected Rectangle rectangleForCurrentValue(){
		Rectangle rect = super.rectangleForCurrentValue();
		rect.width += 30;
		return rect;
	}
	
	public boolean dirty = true;
}
