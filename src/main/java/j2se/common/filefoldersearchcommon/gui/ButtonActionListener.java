/*
 * Handles clicks on an AppFrame's title bar buttons by button type: type 0 hides the frame,
 * minimise iconifies it, help opens a page chosen by the frame title in the desktop browser, and
 * reindex starts a delayed rebuild.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.common.widgets.ToolbarButton;
import j2se.common.settings.AppSettings;
import j2se.common.util.AppConstants;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;

final class ButtonActionListener implements ActionListener {
	public ButtonActionListener(AppFrame aframe){
		frame = aframe;
	}
	@Override
	public final void actionPerformed(ActionEvent event) {
		ToolbarButton button = (ToolbarButton) event.getSource();
		if(button.getType() == 0){
			// The frame is hidden rather than disposed, so awaitActivation can show it again.
			frame.setVisible(false);
		}else if(button.getType() == AppConstants.BUTTON_MINIMISE){
			frame.setState(AppFrame.ICONIFIED);
		}else if(button.getType() == AppConstants.BUTTON_HELP){
			try {
				// Help URLs come from AppSettings; a title matching none of the three does
				// nothing, and bad URIs or browser failures only print a stack trace.
				if(frame.title.equalsIgnoreCase("GetFile")){
					String strurl = AppSettings.fileUrl;
					Desktop.getDesktop().browse(new URI(strurl));
				}else if(frame.title.equalsIgnoreCase("GetFolder")){
					String strurl = AppSettings.folderUrl;
					Desktop.getDesktop().browse(new URI(strurl));
				}else if(frame.title.equalsIgnoreCase("GetMail")){
					String strurl = AppSettings.mailUrl;
					Desktop.getDesktop().browse(new URI(strurl));
				}
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}else if(button.getType() == AppConstants.BUTTON_REINDEX){
			// Each click makes a new daemon timer that runs DelayedIndexTask after 1000 ms, off
			// the event thread.
			Timer timer = new Timer(true);
			timer.schedule(new DelayedIndexTask(this), 1000);
		}
	}
	
	final AppFrame frame;
}
