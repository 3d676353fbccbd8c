package j2se.common.filefoldersearchcommon.gui;

import j2se.common.settings.AppSettings;
import j2se.common.util.AppConstants;
import j2se.common.util.AppLog;
import j2se.filesearch.FileSearchFrame;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts GetFile once for all tests, as its main does, on files made under the temp home with an
 * extension of this run's own, and a desktop handler that notes each file or URL it is asked to
 * open.
 */
final class TestProgram {
	static final File HOME = new File(System.getProperty("user.home"));
	static final File DATA = new File(HOME, "data");
	static final File OPENED = new File(HOME, "opened");
	/**
	 * A new extension each run, so only the files made here carry it.
	 */
	static final String EXT = ".gf" + Long.toString(System.nanoTime(), 36);
	static final String[] NAMES = {"report_alpha", "report_beta", "report_gamma", "report_delta",
			"report_omega", "annual_report", "banana_report", "sub/Photosynthesis_Notes", "sub/Upper_Case"};

	static AppFrame frame;
	static boolean hintAtStart;

	static synchronized AppFrame start() throws Exception {
		if (frame == null) {
			// HOME must be a throwaway folder; wiping it drops files from an earlier run.
			AppConstants.deleteFolder(HOME);
			new File(DATA, "sub").mkdirs();
			for (String name : NAMES) {
				// Upper_Case alone gets the extension in capitals.
				write(new File(DATA, name + (name.contains("Upper") ? EXT.toUpperCase() : EXT)), "text");
			}
			write(new File(DATA, "report_other.txt"), "text");
			// A link back to its own folder: a walk that entered it would never end.
			Files.createSymbolicLink(new File(DATA, "sub/loop").toPath(), new File(DATA, "sub").toPath());
			// This handler appends what it is asked to open to OPENED; mimeapps.list makes it the
			// default for plain text and https.
			String handler = new File(HOME, ".local/share/applications/gfopen.desktop").getPath();
			write(new File(handler), "[Desktop Entry]\nType=Application\nName=gfopen\n"
					+ "Exec=sh -c 'echo \"$1\" >> " + OPENED + "' sh %u\n"
					+ "MimeType=text/plain;x-scheme-handler/https;\n");
			write(new File(HOME, ".config/mimeapps.list"),
					"[Default Applications]\ntext/plain=gfopen.desktop\nx-scheme-handler/https=gfopen.desktop\n");
			AppSettings.fileExtensions = new String[] {EXT};

			FileSearchFrame.main(new String[0]);
			for (Frame f : Frame.getFrames()) {
				if ("GetFile".equals(f.getTitle())) {
					frame = (AppFrame) f;
				}
			}
			// Taken before the first index is known to be written; later the hint must be gone.
			hintAtStart = hintPainted(frame.searchBox.getTextField());
			waitFor(() -> log().contains("Index written"));
		}
		return frame;
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String log() {
		return read(AppLog.getLogFile());
	}

	/** What the desktop handler was asked to open, a line each. */
	static String opened() {
		return read(OPENED);
	}

	/**
	 * Any failure, a missing file too, gives an empty string.
	 */
	static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	static int count(String text, String part) {
		// Non-overlapping count: "xAyA" split on "A" with limit -1 keeps the trailing empty piece,
		// so 3 pieces give 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/** Waits up to 20 seconds for the condition; fails when it never holds. */
	static void waitFor(BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not met in time");
		}
	}

	/**
	 * invokeAndWait throws on the event thread, so call this from off it.
	 */
	static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/** Whether gray text (the hint's colour, not the black caret) is painted inside the field. */
	static boolean hintPainted(JTextField field) throws Exception {
		boolean[] painted = new boolean[1];
		onEdt(() -> {
			BufferedImage image = new BufferedImage(field.getWidth(), field.getHeight(), BufferedImage.TYPE_INT_RGB);
			field.paint(image.getGraphics());
			java.awt.Insets in = field.getInsets();
			for (int x = in.left; x < field.getWidth() - in.right; x++) {
				for (int y = in.top; y < field.getHeight() - in.bottom; y++) {
					java.awt.Color c = new java.awt.Color(image.getRGB(x, y));
					// Red equal to blue within 60 to 230 excludes black and white, so the black
					// caret isn't counted.
					painted[0] |= c.getRed() == c.getBlue() && c.getRed() > 60 && c.getRed() < 230;
				}
			}
		});
		return painted[0];
	}
}
