package j2se.common.util;

import j2se.common.settings.AppSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

/** The program's log file, in the program's folder. */
public final class AppLog {
	private AppLog(){}

	public static File getLogFile() {
		return new File(AppSettings.getHomeFolder(), "getfile.log");
	}

	/** Appends one line to the log file. */
	public static synchronized void log(String line) {
		// The program's folder may not exist yet on the first run.
		getLogFile().getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(getLogFile(), true)) {
			out.write(line + System.lineSeparator());
		} catch (IOException e) {
			// When the file cannot be written, the line still reaches standard output.
			System.out.println(line);
		}
	}

	/** A stream that appends to the log file. */
	public static PrintStream getErrorStream() {
		getLogFile().getParentFile().mkdirs();
		try {
			// Autoflush, so each println reaches the file. The caller owns the stream.
			return new PrintStream(new FileOutputStream(getLogFile(), true), true);
		} catch (IOException e) {
			log("IOException opening the error stream " + e);
			return System.err;
		}
	}
}
