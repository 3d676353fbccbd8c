/*
 * Provides an editable combo box that searches as the user types. Key, mouse and Enter listeners
 * on its text field call startSearch. startSearch splits the text through the SearchConfig,
 * numbers the request, flags recent pending requests as cancelled and runs a NameFetcherWorker in
 * the background. The worker fills the model with at most six results, but only if its request
 * number is still the latest. Choosing a result passes it to the config, and subclasses supply the
 * popup width through computeWidth.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2me.mobile_common.misc.HtmlTagVariables;

import j2se.common.util.AppConstants;
import j2se.common.util.HintTextField;
import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.filesearch.SearchResult;

import java.awt.Dimension;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public abstract class SearchComboBox extends JComboBox implements HtmlTagVariables{
	private SearchComboBox(SearchConfig con){
		super();
		setEditor(new SearchComboEditor(this));
		config = con;
		model = new DefaultComboBoxModel();
		setModel(model);
		setEditable(true);
		setFont(AppConstants.getFont());
		// docModel holds the typed text only after installListeners sets it as textField's
		// document.
		docModel = new ComboDocument(this);
	}	
	public final JTextField getTextField(){
		return textField;
	}
	public final void clearTextLater(){
		SwingUtilities.invokeLater(new ClearTextTask(this));
	}
	public final void clearText(){
		textField.setText("");
	}
	public SearchComboBox(SearchConfig con, boolean option){
		this(con);
	}
	public final void startSearch(){
		String curr = docModel.currentText();
		String trimmed = curr.trim();
		// If the trimmed text is shorter than the config's minimum, the selection and results are
		// cleared instead of searching.
		if(trimmed == null || trimmed.length() < config.getMinLength()){
			setSelectedItem(null);
			model.removeAllElements();
			hidePopup();
		}else{
			String[] terms = config.split(trimmed);
			if(terms != null && terms.length != 0){
				// searchId only increases; NameFetcherWorker compares its own id with it and drops
				// results from older requests.
				searchId++;
				results.put(searchId, new boolean[1]);
				// Flag up to five earlier pending requests as cancelled.
				boolean[] cancel;
				// The walk stops at the first missing or already flagged entry. With searchId now
				// 7, entry 6 is flagged and the walk usually stops at 5, which the previous call
				// already flagged.
				int i = 1;
				while(i <= 5){
					cancel = (boolean[])results.get(searchId - i);
					if(cancel == null || cancel[0]){
						break;
					}
					cancel[0] = true;
					i++;
				}
				// NameFetcherWorker passes the flag array stored for this id to config.search.
				new NameFetcherWorker(this, searchId, terms).execute();
			}
		}
	}
	public final void resetText(){
		textField.setText("");
	}
	public final void selectResult(Object object){
		if(object instanceof SearchResult){
			hidePopup();
			config.processResult((SearchResult) object);
		}
	}
	protected final void handleEnter(){
		// The text is cleared before the selected item is processed.
		resetText();
		if(getSelectedItem() != null){
			selectResult(getSelectedItem());
		}
	}
	protected final void installListeners(){
		if(textField != null){
			// Replacing the document makes docModel hold the typed text; if textField is unset, no
			// listener is attached.
			textField.setDocument(docModel);
			textField.addActionListener(new ComboActionListener(this));
			textField.addKeyListener(new ComboKeyListener(this));
			textField.addMouseListener(new ComboMouseAdapter(this));
		}
	}
	@Override
	public Dimension getSize(){
		// The width is whatever setWidth last stored (0 until then), and the height is fixed at
		// 32.
		Dimension dim = super.getSize();
		dim.width = width;
		dim.height = 32;
		return dim;
	}
	@Override
	public void configureEditor(ComboBoxEditor editor, Object object){}
	
    public abstract int computeWidth(SearchResult[] array);
	public final void showHint(){
		if(textField instanceof HintTextField){
			((HintTextField) textField).showHint();
		}
	}
	public final void hideHint(){
		if(textField instanceof HintTextField){
			((HintTextField) textField).hideHint();
		}
	}
    
    public final void setWidth(int w) {
        width = w;
    }
    
    public final int getComboWidth() {
        return width;
    }
 	
	protected int searchId = 0;
	protected Map results = new ConcurrentHashMap();
	protected SearchConfig config = null;
	protected JTextField textField = null;
	protected ComboDocument docModel = null;
	protected DefaultComboBoxModel model = null;
	protected SearchComboBoxUI ui = null;
	private int width = 0;
}
