/*
 * Checks what a FileDropTarget does with a drop by feeding it a built event and then reading the
 * shared test log. The drop helper wraps one flavor and its data in a Transferable and a
 * DropTargetDropEvent. The event's accept and complete calls do nothing, so no real drag session
 * is needed.
 */
package j2se.common.filefoldersearchcommon.gui;

import static j2se.common.filefoldersearchcommon.gui.TestProgram.*;
import static org.junit.Assert.*;

import com.jacob.activeX.ActiveXComponent;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Test;

/** Drops handed to FileDropTarget go to GetFolder's frame (a stand-in that logs them). */
public class FileDropTargetTest {
	static void drop(DataFlavor flavor, Object data) {
		FileDropTarget target = new FileDropTarget();
		Transferable transfer = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {flavor};
			}

			public boolean isDataFlavorSupported(DataFlavor f) {
				return flavor.equals(f);
			}

			public Object getTransferData(DataFlavor f) {
				return data;
			}
		};
		// The DropTarget on a throwaway panel exists only to supply the DropTargetContext that the
		// event's constructor needs.
		target.drop(new DropTargetDropEvent(new DropTarget(new JPanel(), target).getDropTargetContext(),
				new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
			@Override
			public Transferable getTransferable() {
				return transfer;
			}

			@Override
			public void acceptDrop(int action) {}

			@Override
			public void dropComplete(boolean success) {}
		});
	}

	@Test
	public void droppedFilesAndFoldersBecomeUrlRows() throws Exception {
		File dir = new File(HOME, "drop.dir");
		File a = new File(dir, "a.b.txt");
		File c = new File(dir, "c");
		write(a, "x");
		write(c, "x");
		drop(DataFlavor.javaFileListFlavor, List.of(a, c, dir));
		// Files have their dots turned into underscores, so a.b.txt gives a_b_txt.url, while the
		// folder keeps its name as drop.dir.url; a refresh follows the rows.
		assertTrue(log().contains("GetFolder setDirs [[" + a + ", a_b_txt.url], [" + c + ", c.url], ["
				+ dir + ", drop.dir.url]]\nGetFolder refresh"));
	}

	@Test
	public void droppedOutlookSelectionBecomesSubjectAndEntryIdRows() throws Exception {
		// The selected items are given as subject and id pairs. Colons in a subject become spaces
		// in the expected row, and the drop's own string data is not used.
		ActiveXComponent.select(new String[] {"Re: plans: May", "ID-1"}, new String[] {"Budget", "ID-2"});
		drop(DataFlavor.stringFlavor, "ignored");
		assertTrue(log().contains("GetFolder setDirNames [[Re  plans  May, ID-1], [Budget, ID-2]]\nGetFolder refresh"));
	}
}
