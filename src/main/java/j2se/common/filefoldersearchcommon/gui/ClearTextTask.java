package j2se.common.filefoldersearchcommon.gui;

/**
 * ClearTextTask class to clear out text in editor component.
 */
final class ClearTextTask implements Runnable{
	/**
	 * ClearTextTask() constructor
	 * @param acombo caller combo
	 */
	ClearTextTask(SearchComboBox acombo){
		combo = acombo;
	}
	/** run() method to clear out text in editor component. */
	@Override
	public final void run() {
		// Run through invokeLater so the Swing document is changed on the event thread.
		combo.textField.setText("");
	}
	/** combo caller combo. */
	private SearchComboBox combo;
}
