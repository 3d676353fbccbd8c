/*
 * Stand-in for JACOB's ActiveX component and for Outlook behind it, neither of which exists here:
 * "Outlook.Application" has an ActiveExplorer whose Selection holds mail items with a Subject and
 * an EntryID. The selection starts empty; select() fills it as a click in Outlook would.
 */
package com.jacob.activeX;

import com.jacob.com.Dispatch;

public class ActiveXComponent extends Dispatch {
	/** Outlook's one selection, shared by every component. */
	private static final ActiveXComponent SELECTION = new ActiveXComponent();

	/**
	 * progId is ignored here; JACOB creates the COM object it names.
	 */
	public ActiveXComponent(String progId) {
		ActiveXComponent explorer = new ActiveXComponent();
		explorer.properties.put("Selection", SELECTION);
		properties.put("ActiveExplorer", explorer);
	}

	private ActiveXComponent() {
	}

	/** Selects the given mail items, in order, in place of the current selection. */
	public static void select(String[]... subjectAndEntryIds) {
		SELECTION.items.clear();
		for (String[] pair : subjectAndEntryIds) {
			ActiveXComponent item = new ActiveXComponent();
			item.properties.put("Subject", pair[0]);
			item.properties.put("EntryID", pair[1]);
			SELECTION.items.add(item);
		}
	}
}
