package j2se.common.widgets;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/** A title-bar button; its type tells the listeners which button it is. */
public class ToolbarButton extends JButton {
	public ToolbarButton(Icon icon, int atype) {
		super(icon);
		type = atype;
		setBorderPainted(false);
		setContentAreaFilled(false);
		// Not focusable, so a click leaves keyboard focus where it was.
		setFocusable(false);
		setMargin(new Insets(0, 0, 0, 0));
	}

	public final int getType() {
		return type;
	}

	private final int type;
}
