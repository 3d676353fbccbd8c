/*
 * Builds the window's own title strip. The program icon sits on the left, and a right-aligned row
 * of four image buttons sits on the right. Each button is tagged with a type from AppConstants and
 * wired to the frame through an action listener and a mouse listener. The icon label is kept in a
 * field so the frame can reach it later.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.common.util.AppConstants;
import j2se.common.widgets.IconLabel;
import j2se.common.widgets.ToolbarButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Stands in for the system title bar: the program's icon and the four toolbar buttons. */
final class TitleBarPanel extends JPanel {
	TitleBarPanel(AppFrame frame) {
		super(new BorderLayout());
		iconLabel = new IconLabel(AppConstants.getIcon());
		add(iconLabel, BorderLayout.WEST);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttons.setOpaque(false);
		// The add order is the left-to-right order on screen; the close button gets type 0, as
		// AppConstants names only types 1 to 3.
		buttons.add(createButton(frame, "reindexing.png", AppConstants.BUTTON_REINDEX));
		buttons.add(createButton(frame, "helping.png", AppConstants.BUTTON_HELP));
		buttons.add(createButton(frame, "minimising.png", AppConstants.BUTTON_MINIMISE));
		buttons.add(createButton(frame, "closing.png", 0));
		add(buttons, BorderLayout.EAST);
	}

	private static ToolbarButton createButton(AppFrame frame, String image, int type) {
		ToolbarButton button = new ToolbarButton(new ImageIcon(AppConstants.loadImage(image)), type);
		button.addActionListener(new ButtonActionListener(frame));
		button.addMouseListener(new FrameButtonListener(frame));
		return button;
	}

	IconLabel getIconLabel() {
		return iconLabel;
	}

	private final IconLabel iconLabel;
}
