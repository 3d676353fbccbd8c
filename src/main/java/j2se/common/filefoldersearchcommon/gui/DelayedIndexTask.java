/*
 * Runs on a timer thread and starts the rebuild that matches the frame title: a mail fetch for
 * "GetMail", a folder reindex for "GetFolder", a file reindex for "GetFile"; any other title does
 * nothing.
 */
package j2se.common.filefoldersearchcommon.gui;

import j2se.mail.MailService;
import j2se.filesearch.FileNameIndexer;
import j2se.foldersearch.DirNameEncompasser;

import java.util.TimerTask;

final class DelayedIndexTask extends TimerTask{
	DelayedIndexTask(ButtonActionListener alistener){
		owner = alistener;
	}
	@Override
	public final void run() {
		if(owner.frame.title.equalsIgnoreCase("GetMail")){
			MailService.getInstance().fetchMail();
		}else if(owner.frame.title.equalsIgnoreCase("GetFolder")){
			DirNameEncompasser.getInstance().reindex();
		}else if(owner.frame.title.equalsIgnoreCase("GetFile")){
			FileNameIndexer.getInstance().reindex();
		}
	}
	
	private ButtonActionListener owner;
}
