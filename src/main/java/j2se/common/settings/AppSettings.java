/*
 * Holds the program's settings as public static fields with defaults. Each field is overwritten
 * from a properties file once, when the class first loads, and saveSettings writes all of them
 * back. Every path the program uses is derived from one home folder under user.home. Reading and
 * saving use the same property names and the same comma joining, so a saved file restores the same
 * values; a read failure is logged and keeps the fields set so far.
 */
package j2se.common.settings;

import j2se.common.util.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The program's settings, read from the settings file in the program's folder under user.home
 * when the class loads, and written back by saveSettings().
 */
public final class AppSettings {
	private AppSettings(){}

	/** The roots that are indexed, as File.listRoots() names them. */
	public static String[] drives = rootNames();
	/** Lower-case endings of the file names that are indexed. */
	public static String[] fileExtensions = {".txt", ".pdf", ".doc", ".docx", ".xls", ".xlsx",
			".ppt", ".pptx", ".odt", ".ods", ".rtf", ".csv", ".htm", ".html", ".jpg", ".png", ".mp3"};
	public static int initialDelayMinutes = 5;
	public static int reindexIntervalMinutes = 60;
	public static boolean redirectErrors = false;
	public static String fileUrl = "https://getfile.example.org/help";
	public static String folderUrl = "https://getfolder.example.org/help";
	public static String mailUrl = "https://getmail.example.org/help";
	private static boolean autoReindex = true;

	static {
		// This runs once, at class load; a missing file leaves every default in place.
		File file = getSettingsFile();
		if (file.exists()) {
			Properties props = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				props.load(in);
				// Each absent key falls back to the current value, formatted as saveSettings would
				// write it, so one missing key does not disturb the others. A value of .txt,.PDF
				// gives two entries, and the extensions are lower-cased to .txt and .pdf.
				drives = props.getProperty("drives", String.join(",", drives)).split(",");
				fileExtensions = props.getProperty("fileExtensions", String.join(",", fileExtensions))
						.toLowerCase().split(",");
				initialDelayMinutes = Integer.parseInt(props.getProperty("initialDelayMinutes", "" + initialDelayMinutes));
				reindexIntervalMinutes = Integer.parseInt(props.getProperty("reindexIntervalMinutes", "" + reindexIntervalMinutes));
				// Boolean.parseBoolean takes any text other than true, in any case, as false.
				autoReindex = Boolean.parseBoolean(props.getProperty("autoReindex", "" + autoReindex));
				redirectErrors = Boolean.parseBoolean(props.getProperty("redirectErrors", "" + redirectErrors));
				fileUrl = props.getProperty("fileUrl", fileUrl);
				folderUrl = props.getProperty("folderUrl", folderUrl);
				mailUrl = props.getProperty("mailUrl", mailUrl);
			} catch (IOException e) {
				AppLog.log("IOException reading settings " + e);
			}
		}
	}

	/**
	 * The default drive list holds the absolute path of each filesystem root, such as / on Unix.
	 */
	private static String[] rootNames() {
		File[] roots = File.listRoots();
		String[] names = new String[roots.length];
		for (int i = 0; i < roots.length; i++) {
			names[i] = roots[i].getAbsolutePath();
		}
		return names;
	}

	public static boolean isAutoReindex() {
		return autoReindex;
	}

	/** The program's folder, holding the settings file, the log and the index folder. */
	public static File getHomeFolder() {
		return new File(System.getProperty("user.home"), ".getfile");
	}

	public static File getSettingsFile() {
		return new File(getHomeFolder(), "settings.properties");
	}

	/** The index folder. */
	public static File getIndexFile() {
		return new File(getHomeFolder(), "index");
	}

	public static File getEntriesFile() {
		return new File(getIndexFile(), "entries");
	}

	public static File getSubstringFile() {
		return new File(getIndexFile(), "substrings");
	}

	/**
	 * Every field is written, changed or not, so the file always holds a full set. mkdirs comes
	 * first because the home folder may not exist before the first save. An IOException is logged,
	 * and the settings then live only in memory.
	 */
	public static void saveSettings() {
		Properties props = new Properties();
		props.setProperty("drives", String.join(",", drives));
		props.setProperty("fileExtensions", String.join(",", fileExtensions));
		props.setProperty("initialDelayMinutes", "" + initialDelayMinutes);
		props.setProperty("reindexIntervalMinutes", "" + reindexIntervalMinutes);
		props.setProperty("autoReindex", "" + autoReindex);
		props.setProperty("redirectErrors", "" + redirectErrors);
		props.setProperty("fileUrl", fileUrl);
		props.setProperty("folderUrl", folderUrl);
		props.setProperty("mailUrl", mailUrl);
		getHomeFolder().mkdirs();
		try (OutputStream out = new FileOutputStream(getSettingsFile())) {
			props.store(out, "GetFile settings");
		} catch (IOException e) {
			AppLog.log("IOException saving settings " + e);
		}
	}
}
