package j2se.common.widgets;

import javax.swing.Icon;
import javax.swing.JLabel;

/** The label that shows the program's icon in the title bar. */
public class IconLabel extends JLabel {
	/**
	 * Shows only the icon; no text is set.
	 */
	public IconLabel(Icon icon) {
		super(icon);
	}
}
