package j2se.common.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/** A text field that paints a hint over itself while it is empty and the hint is shown. */
public class HintTextField extends JTextField {
	public HintTextField(String ahint) {
		super();
		hint = ahint;
	}

	public void showHint() {
		hintShown = true;
		repaint();
	}

	public void hideHint() {
		hintShown = false;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The hint is only painted, never put into the document, so no search ever sees it.
		if (hintShown && getDocument().getLength() == 0) {
			Insets insets = getInsets();
			g.setColor(Color.GRAY);
			// The baseline sits one ascent below the top inset, so the hint's top meets the inner
			// top edge.
			g.drawString(hint, insets.left, insets.top + g.getFontMetrics().getAscent());
		}
	}

	private final String hint;
	/**
	 * Volatile because showHint and hideHint are also called off the event thread, as the
	 * first-index thread in main does.
	 */
	private volatile boolean hintShown = false;
}
