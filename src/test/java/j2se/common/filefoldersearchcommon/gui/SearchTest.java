/*
 * Drives the running program's search box from the test thread. Text is set and a key release is
 * dispatched on the event thread; the test then waits for the background search and reads the
 * drop-down's model. All tests share the combo, started once for the class, so each one sees the
 * state left by the others.
 */
package j2se.common.filefoldersearchcommon.gui;

import static j2se.common.filefoldersearchcommon.gui.TestProgram.*;
import static org.junit.Assert.*;

import j2se.common.settings.AppSettings;
import j2se.filesearch.FileNameIndexer;
import j2se.filesearch.SearchResult;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Indexing, searching as you type, opening and the field's mouse handling, in the started program. */
public class SearchTest {
	static SearchComboBox combo;

	@BeforeClass
	public static void startProgram() throws Exception {
		combo = start().searchBox;
	}

	/** Puts the text in the field and releases its last key, as typing does. */
	static void type(String text, int keyCode, char keyChar) throws Exception {
		onEdt(() -> {
			combo.textField.setText(text);
			combo.textField.dispatchEvent(new KeyEvent(combo.textField, KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, keyCode, keyChar));
		});
	}

	/** Types the text and returns the names the drop-down shows once the search is done; none while it is hidden. */
	static List<String> search(String text) throws Exception {
		// A rise in searchId after the key shows that a search started; without one, as for
		// too-short text, the test does not wait.
		int id = combo.searchId;
		type(text, KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1));
		if (combo.searchId > id) {
			Thread.sleep(800);
		}
		return combo.isPopupVisible() ? shown() : List.of();
	}

	/** The names the drop-down's list holds, without this run's extension. */
	static List<String> shown() throws Exception {
		List<String> names = new ArrayList<String>();
		onEdt(() -> {
			for (int i = 0; i < combo.model.getSize(); i++) {
				// Names carry this run's extension in either case, and both forms are stripped.
				names.add(combo.model.getElementAt(i).toString().replace(EXT, "").replace(EXT.toUpperCase(), ""));
			}
		});
		return names;
	}

	@Test
	public void indexHoldsFilesOfTheExtensionsOnceEachWithoutEnteringLinks() throws Exception {
		assertEquals(List.of("Upper_Case"), search("upper"));
		assertEquals(List.of("Photosynthesis_Notes"), search("notes"));
		assertEquals(List.of(), search("other"));
	}

	@Test
	public void dropDownShowsAtMostSixBestFirst() throws Exception {
		List<String> names = search("report");
		// Scores must not rise down the list. The first name starts with the token, which earns
		// the +1 start bonus in SearchResult.sort.
		assertEquals(6, names.size());
		assertTrue(combo.isPopupVisible());
		double last = Double.MAX_VALUE;
		for (int i = 0; i < names.size(); i++) {
			double score = ((SearchResult) combo.model.getElementAt(i)).getScores()[0];
			assertTrue(score <= last);
			last = score;
		}
		assertTrue(names.get(0).startsWith("report_"));
	}

	@Test
	public void wordsMustAllMatchShortOnesAreDroppedLongOnesAndCaseStillMatch() throws Exception {
		// PHOTOSYNTHESIS is lower-cased and split into photosyn and ynthesis (begin min(8, 14-8) =
		// 6), and both are in the name. photosynthesia fails because its second piece, ynthesia,
		// is not.
		assertEquals(List.of("banana_report"), search("report banana"));
		assertEquals(List.of("annual_report"), search("an annual"));
		assertEquals(List.of("Photosynthesis_Notes"), search("PHOTOSYNTHESIS"));
		assertEquals(List.of(), search("photosynthesia"));
	}

	@Test
	public void shortOrEmptyTextEmptiesAndHidesTheList() throws Exception {
		search("report");
		assertEquals(List.of(), search("re"));
		assertFalse(combo.isPopupVisible());
		search("report");
		type("", KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, combo.model.getSize());
		assertFalse(combo.isPopupVisible());
	}

	@Test
	public void newerSearchCancelsOlderAndALateReplyNeverFillsTheList() throws Exception {
		search("report");
		int older = combo.searchId;
		assertEquals(List.of("banana_report"), search("banana"));
		// results maps a search id to its cancel flag, and the newer search set the older one.
		// Clearing the flag and rerunning the old id shows that a late reply leaves the list as it
		// is.
		boolean[] cancel = (boolean[]) combo.results.get(older);
		assertTrue(cancel[0]);
		cancel[0] = false;
		NameFetcherWorker late = new NameFetcherWorker(combo, older, new String[] {"report"});
		late.execute();
		late.get();
		Thread.sleep(500);
		assertEquals(List.of("banana_report"), shown());
	}

	@Test
	public void enterEmptiesTheFieldAndOpensTheChosenResult() throws Exception {
		search("banana");
		onEdt(() -> combo.textField.postActionEvent());
		assertEquals("", combo.textField.getText());
		waitFor(() -> opened().contains("banana_report" + EXT));
		List<String> names = search("report");
		onEdt(() -> combo.setSelectedIndex(2));
		onEdt(() -> combo.textField.postActionEvent());
		waitFor(() -> opened().contains(names.get(2) + EXT));
	}

	@Test
	public void pointerClearsPlaceholderAndSearchesDoubleClickEmpties() throws Exception {
		// Text starting with ## is cleared when the pointer enters, while other text is searched.
		// A click with count 2 empties the field and hides the list.
		onEdt(() -> combo.textField.setText("##placeholder"));
		onEdt(() -> combo.textField.dispatchEvent(new MouseEvent(combo.textField, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		assertEquals("", combo.textField.getText());
		onEdt(() -> combo.textField.setText("banana"));
		onEdt(() -> combo.textField.dispatchEvent(new MouseEvent(combo.textField, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false)));
		waitFor(() -> combo.model.getSize() == 1);
		onEdt(() -> combo.textField.dispatchEvent(new MouseEvent(combo.textField, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
		assertEquals("", combo.textField.getText());
		assertFalse(combo.isPopupVisible());
	}

	@Test
	public void laterStartFindsTheSavedIndexAndTheTimerReindexes() throws Exception {
		// A new indexer, not the running instance, loads the saved files. Running ReindexTask
		// directly then adds one Index written line to the log.
		SearchResult[] found = new FileNameIndexer().search(new String[] {"banana"}, new boolean[1]);
		assertEquals(new File(DATA, "banana_report" + EXT), found[0].getFile());
		int before = count(log(), "Index written");
		new j2se.filesearch.ReindexTask(FileNameIndexer.getInstance()).run();
		waitFor(() -> count(log(), "Index written") == before + 1);
		assertTrue(AppSettings.getSettingsFile().exists());
	}
}
