/*
 * Makes the combo editor a HintTextField whose hint text is "Indexing. Please wait...".
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.common.util.HintTextField;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

final class SearchComboEditor extends BasicComboBoxEditor {
    SearchComboEditor(SearchComboBox acombo) {}
    @Override
    protected final JTextField createEditorComponent(){
        return new HintTextField("Indexing. Please wait...");
    }
}
