/*
 * Stand-in for the mail service of GetMail, the sibling program whose code is not here. It only
 * logs the call.
 */
package j2se.mail;

import j2se.common.util.AppLog;

public final class MailService {
	private static final MailService INSTANCE = new MailService();

	public static MailService getInstance() {
		return INSTANCE;
	}

	public void fetchMail() {
		AppLog.log("GetMail fetchMail");
	}
}
