/*
 * Gives the title bar buttons a rollover look: entering a button swaps in its highlight image by
 * button type, and leaving restores its normal image. A button of any other type keeps its icon,
 * and clicks and presses are ignored here.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.common.widgets.ToolbarButton;
import j2se.common.util.AppConstants;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;

final class FrameButtonListener implements MouseListener {
	FrameButtonListener(AppFrame aframe) {
		frame = aframe;
	}
	
	@Override
	public final void mouseClicked(MouseEvent event) {}
	@Override
	public final void mousePressed(MouseEvent event) {}
	@Override
	public final void mouseReleased(MouseEvent event) {}
	@Override
	public final void mouseEntered(MouseEvent event) {
		Image image = null;
		// Every component this listens to must be a ToolbarButton; anything else throws
		// ClassCastException.
		ToolbarButton btn = (ToolbarButton) event.getSource();
	
		// The image is loaded again on each event.
		if(btn.getType() == 0){
			image = AppConstants.loadImage("closingRollover.png" );
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_MINIMISE){
			image = AppConstants.loadImage("minimisingRollover.png");
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_HELP){
			// Help and reindex take their rollover images from AppConstants constants, while
			// mouseExited gives their normal images as fixed file names.
			image = AppConstants.loadImage(AppConstants.IMAGE_HELP);
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_REINDEX){
			image = AppConstants.loadImage(AppConstants.IMAGE_REINDEX);
			btn.setIcon(new ImageIcon(image));
		}
	}
	@Override
	public final void mouseExited(MouseEvent event) {	
		Image image = null;
		ToolbarButton btn = (ToolbarButton) event.getSource();
	
		// Mirrors mouseEntered branch for branch, so a new button type needs an entry in both.
		if(btn.getType() == 0){
			image = AppConstants.loadImage("closing.png" );
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_MINIMISE){
			image = AppConstants.loadImage("minimising.png");
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_HELP){
			image = AppConstants.loadImage("helping.png");
			btn.setIcon(new ImageIcon(image));
		}else if(btn.getType() == AppConstants.BUTTON_REINDEX){
			image = AppConstants.loadImage("reindexing.png");
			btn.setIcon(new ImageIcon(image));
		}
	}
	
	private AppFrame frame;
}
