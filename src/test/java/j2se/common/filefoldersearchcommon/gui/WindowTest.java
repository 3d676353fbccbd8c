/*
 * Tests drive the one GetFile window that TestProgram.start builds. They find toolbar buttons by
 * walking the component tree and click them on the event thread, then check the effects through
 * the log file, the lines the desktop handler records, the window's state or its painted pixels.
 * Frames titled GetFolder and GetMail are built as AppFrame subclasses, each on its own port above
 * FileSearchFrame.PORT, so none binds a port already in use. Every test shares one frame and one
 * log, so checks compare against counts taken just before acting.
 */
package j2se.common.filefoldersearchcommon.gui;

import static j2se.common.filefoldersearchcommon.gui.TestProgram.*;
import static org.junit.Assert.*;

import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.common.settings.AppSettings;
import j2se.common.util.AppConstants;
import j2se.common.util.HintTextField;
import j2se.common.widgets.ToolbarButton;
import j2se.filesearch.FileNameIndexer;
import j2se.filesearch.FileSearchFrame;
import j2se.filesearch.SearchResult;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

import org.junit.BeforeClass;
import org.junit.Test;

/** The shared window as GetFile's main joins it, and as the siblings' titles use it. */
public class WindowTest {
	static AppFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception {
		// start builds the files and window only on its first call; any later call returns the
		// same frame.
		frame = start();
	}

	/**
	 * Depth-first, in each container's child order, so the list keeps on-screen order; a
	 * ToolbarButton is added but not searched inside.
	 */
	static List<ToolbarButton> buttons(Container container, List<ToolbarButton> found) {
		for (Component c : container.getComponents()) {
			if (c instanceof ToolbarButton) {
				found.add((ToolbarButton) c);
			} else if (c instanceof Container) {
				buttons((Container) c, found);
			}
		}
		return found;
	}

	/**
	 * Returns the first match in tree order; type 0 is the close button, as the hover test's image
	 * table shows.
	 */
	static ToolbarButton button(AppFrame owner, int type) {
		for (ToolbarButton b : buttons(owner.getContentPane(), new ArrayList<ToolbarButton>())) {
			if (b.getType() == type) {
				return b;
			}
		}
		throw new AssertionError("no button " + type);
	}

	/** A frame of a sibling program's title on its own port, joined as AppFrame joins GetFile's. */
	static AppFrame sibling(String title, int port) {
		return new AppFrame(title, FileNameIndexer.getInstance()) {
			@Override
			protected int getPort() {
				return port;
			}

			@Override
			public SearchComboBox createSearchBox(SearchConfig con) {
				return new SearchComboBox(con, false) {
					@Override
					public int computeWidth(SearchResult[] array) {
						return 0;
					}
				};
			}
		};
	}

	@Test
	public void startShowsTitleBarAndSearchBoxWithHintWhileFirstIndexIsBuilt() throws Exception {
		assertEquals("GetFile", frame.getTitle());
		assertTrue(frame.isUndecorated() && frame.isVisible());
		assertEquals(160, frame.getWidth());
		assertEquals(40, frame.getHeight());
		List<Integer> types = new ArrayList<Integer>();
		for (ToolbarButton b : buttons(frame.getContentPane(), new ArrayList<ToolbarButton>())) {
			types.add(b.getType());
		}
		// Tree order gives reindex, help and minimise, with close (type 0) last.
		assertEquals(List.of(AppConstants.BUTTON_REINDEX, AppConstants.BUTTON_HELP, AppConstants.BUTTON_MINIMISE, 0), types);
		assertTrue(frame.searchBox.isShowing());
		assertTrue(frame.searchBox.getTextField() instanceof HintTextField);
		// start measured this before waiting for "Index written"; the next line measures again
		// after the index exists.
		assertTrue("hint shown during the first index", hintAtStart);
		assertFalse("hint hidden once searching can begin", hintPainted(frame.searchBox.getTextField()));
		assertTrue(AppSettings.getEntriesFile().exists() && AppSettings.getSubstringFile().exists());
	}

	@Test
	public void closeAndMinimiseAreUndoneByADatagramToThePort() throws Exception {
		// Close only hides the frame; a one-byte datagram to GetFile's port brings it back.
		onEdt(() -> button(frame, 0).doClick());
		assertFalse(frame.isVisible());
		try (DatagramSocket out = new DatagramSocket()) {
			out.send(new DatagramPacket(new byte[] {7}, 1, InetAddress.getLoopbackAddress(), FileSearchFrame.PORT));
			// The datagram is handled on another thread, so the state is polled rather than
			// checked at once.
			waitFor(() -> frame.isVisible());
			onEdt(() -> button(frame, AppConstants.BUTTON_MINIMISE).doClick());
			assertEquals(Frame.ICONIFIED, frame.getState());
			out.send(new DatagramPacket(new byte[] {7}, 1, InetAddress.getLoopbackAddress(), FileSearchFrame.PORT));
			waitFor(() -> frame.getState() == Frame.NORMAL);
		}
	}

	@Test
	public void helpOpensEachProgramsUrlInTheBrowser() throws Exception {
		// Hosts under .invalid never resolve; the handler set up in start only appends each URL it
		// gets to the opened file.
		AppSettings.fileUrl = "https://help.invalid/file";
		AppSettings.folderUrl = "https://help.invalid/folder";
		AppSettings.mailUrl = "https://help.invalid/mail";
		onEdt(() -> button(frame, AppConstants.BUTTON_HELP).doClick());
		waitFor(() -> opened().contains(AppSettings.fileUrl));
		// Each help button opens the URL that matches its frame's title: fileUrl for GetFile,
		// folderUrl for GetFolder and mailUrl for GetMail.
		AppFrame folder = sibling("GetFolder", FileSearchFrame.PORT + 1);
		AppFrame mail = sibling("GetMail", FileSearchFrame.PORT + 2);
		onEdt(() -> button(folder, AppConstants.BUTTON_HELP).doClick());
		onEdt(() -> button(mail, AppConstants.BUTTON_HELP).doClick());
		waitFor(() -> opened().contains(AppSettings.folderUrl) && opened().contains(AppSettings.mailUrl));
	}

	@Test
	public void reindexButtonRebuildsIndexOrCallsTheSiblingsService() throws Exception {
		// The count is taken first because start and other tests also write the index; the wait
		// wants exactly one more.
		int before = count(log(), "Index written");
		onEdt(() -> button(frame, AppConstants.BUTTON_REINDEX).doClick());
		waitFor(() -> count(log(), "Index written") == before + 1);
		assertTrue(log().contains("ReIndexing Files"));
		AppFrame folder = sibling("GetFolder", FileSearchFrame.PORT + 3);
		AppFrame mail = sibling("GetMail", FileSearchFrame.PORT + 4);
		// Siblings do not build GetFile's index; their buttons reach the GetFolder and GetMail
		// services, which only log the call.
		onEdt(() -> button(folder, AppConstants.BUTTON_REINDEX).doClick());
		onEdt(() -> button(mail, AppConstants.BUTTON_REINDEX).doClick());
		waitFor(() -> log().contains("GetFolder reindex") && log().contains("GetMail fetchMail"));
	}

	@Test
	public void hoverSwapsEachButtonsImageForItsRolloverAndBack() throws Exception {
		// The row index is the button type (0 close, 1 minimise, 2 help, 3 reindex), and each row
		// holds the normal image and then the rollover image; assertSame needs loadImage to return
		// the same Image for the same name.
		String[][] images = {{"closing.png", "closingRollover.png"}, {"minimising.png", "minimisingRollover.png"},
				{"helping.png", AppConstants.IMAGE_HELP}, {"reindexing.png", AppConstants.IMAGE_REINDEX}};
		for (int type = 0; type < images.length; type++) {
			ToolbarButton b = button(frame, type);
			onEdt(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
			assertSame(AppConstants.loadImage(images[type][1]), ((ImageIcon) b.getIcon()).getImage());
			onEdt(() -> b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false)));
			assertSame(AppConstants.loadImage(images[type][0]), ((ImageIcon) b.getIcon()).getImage());
		}
	}

	@Test
	public void iconIsShownAndCleared() throws Exception {
		frame.clearIcon();
		// The title bar is the first child of the content pane's first child.
		TitleBarPanel bar = (TitleBarPanel) ((Container) frame.getContentPane().getComponent(0)).getComponent(0);
		// An ImageIcon with no image reports a width of -1.
		assertEquals(-1, bar.getIconLabel().getIcon().getIconWidth());
		frame.refreshIcon();
		assertEquals(AppConstants.getIcon().getIconWidth(), bar.getIconLabel().getIcon().getIconWidth());
		assertTrue(bar.getIconLabel().getIcon().getIconWidth() > 0);
	}

	@Test
	public void secondStartLogsThePortAndSendsErrorsToTheLog() throws Exception {
		PrintStream err = System.err;
		AppSettings.redirectErrors = true;
		try {
			// The started frame already holds GetFile's port, so this second frame cannot bind it
			// and logs the IOException with the wording the code uses.
			new FileSearchFrame(FileNameIndexer.getInstance());
			assertTrue(log().contains("IOException in intitDatagramServerSocket"));
			// With redirectErrors set, System.err writes to the log; the finally block restores it
			// so that later tests print to the real stream.
			System.err.println("error line for the log");
			assertTrue(log().contains("error line for the log"));
		} finally {
			AppSettings.redirectErrors = false;
			System.setErr(err);
		}
	}

	@Test
	public void shutdownClosesTheSocketAndEndsTheListenerQuietly() throws Exception {
		int port = FileSearchFrame.PORT + 5;
		AppFrame other = sibling("GetFolder", port);
		// The task runs directly on this thread; the sleep gives the listener thread time to see
		// its socket close.
		new ShutdownTask(other).run();
		Thread.sleep(300);
		// Binding the port again succeeds only if the socket was released; otherwise it throws and
		// the test fails.
		new DatagramSocket(port).close();
		assertFalse(log().contains("IOException in accepting server Datagram socket"));
	}
}
