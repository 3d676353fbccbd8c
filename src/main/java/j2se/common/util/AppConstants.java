package j2se.common.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Constants and small helpers shared by the window and index code. */
public final class AppConstants {
	private AppConstants(){}

	public static final Color BACKGROUND_COLOR = new Color(220, 228, 240);

	/** Toolbar button types; the close button is type 0. */
	public static final int BUTTON_MINIMISE = 1;
	public static final int BUTTON_HELP = 2;
	public static final int BUTTON_REINDEX = 3;

	/** Rollover images of the help and reindex buttons. */
	public static final String IMAGE_HELP = "helpingRollover.png";
	public static final String IMAGE_REINDEX = "reindexingRollover.png";

	/** The longest substring the index holds. */
	public static final int LONGEST_KEY = 8;

	/** Loads an image from the program's resources. */
	public static Image loadImage(String name) {
		// The leading slash makes the name relative to the classpath root, not to this class's
		// package.
		return new ImageIcon(AppConstants.class.getResource("/" + name)).getImage();
	}

	/** The program's icon, shown in the title bar. */
	public static Icon getIcon() {
		return new ImageIcon(loadImage("icon.png"));
	}

	public static Font getFont() {
		return new Font(Font.DIALOG, Font.PLAIN, 12);
	}

	/** Removes the folder and all it holds; true once it is gone. */
	public static boolean deleteFolder(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				deleteFolder(file);
			}
		}
		folder.delete();
		return !folder.exists();
	}

	/** Whether the root path is one of the drives to index, ignoring case. */
	public static boolean isIncluded(String path, String[] drives) {
		for (String drive : drives) {
			// Only the drive is trimmed, so spaces after the commas in the settings still match.
			if (path.equalsIgnoreCase(drive.trim())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Splits a query into lower-case words. A word longer than the index's longest key is handed
	 * on as pieces of that length which together cover it.
	 */
	public static String[] tokenize(String query) {
		// Leading and trailing spaces are trimmed before the split, so no empty word appears at
		// the ends. An empty or blank query gives one empty token.
		ArrayList<String> tokens = new ArrayList<String>();
		for (String word : query.toLowerCase().trim().split("\\s+")) {
			if (word.length() <= LONGEST_KEY) {
				tokens.add(word);
				continue;
			}
			// The last piece is moved back to end at the word's end, overlapping the piece before.
			// For "photosynthesis" (14 letters): start 0 gives "photosyn", start 8 gives begin
			// min(8, 6) = 6 and "ynthesis".
			for (int start = 0; start < word.length(); start += LONGEST_KEY) {
				int begin = Math.min(start, word.length() - LONGEST_KEY);
				tokens.add(word.substring(begin, begin + LONGEST_KEY));
			}
		}
		return tokens.toArray(new String[0]);
	}

	public static int[] copyOf(int[] array) {
		// Null stays null.
		return array == null ? null : Arrays.copyOf(array, array.length);
	}

	/** Writes the array's length, -1 for null, then its values. */
	public static void writeIAtoDos(int[] array, DataOutput out) {
		// A write error is logged and not passed on, so the caller cannot tell that a partial
		// array may be in the stream.
		try {
			if (array == null) {
				out.writeInt(-1);
				return;
			}
			out.writeInt(array.length);
			for (int value : array) {
				out.writeInt(value);
			}
		} catch (IOException e) {
			AppLog.log("IOException in writeIAtoDos " + e);
		}
	}

	/** Reads an array as writeIAtoDos writes it. */
	public static int[] readIAFromDIS(DataInput in) {
		try {
			int length = in.readInt();
			// -1, or any negative length, stands for null.
			if (length < 0) {
				return null;
			}
			int[] array = new int[length];
			for (int i = 0; i < length; i++) {
				array[i] = in.readInt();
			}
			return array;
		} catch (IOException e) {
			AppLog.log("IOException in readIAFromDIS " + e);
			return null;
		}
	}
}
