package j2se.common.filefoldersearchcommon.gui;

import j2se.common.util.AppLog;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * ComboDocument class to model combo document model.
 */
public final class ComboDocument extends DefaultStyledDocument {
	/**
	 * The combo argument is not kept.
	 */
	protected ComboDocument(SearchComboBox acombo){}
	/**
	 * currentText() method to fetch document model text.
	 * @return String
	 */
	public final String currentText(){
		String text = null;
		// Reads the whole document. On BadLocationException the result is null, which callers such
		// as ComboKeyListener check for.
		try{
			text = getText(0, getLength());
		}catch(BadLocationException e){
			AppLog.log("BadLocationException" + e);
		}
		return text;
	}
}
