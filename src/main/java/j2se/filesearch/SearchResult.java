package j2se.filesearch;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/** One indexed file, and its score against the current search. */
public final class SearchResult {
	public SearchResult(File afile) {
		file = afile;
		// Lower-cased once, so matching against the lower-case tokens ignores case.
		fileName = afile.getName().toLowerCase();
	}

	public File getFile() {
		return file;
	}

	/** The lower-case name that the substring index is built from. */
	public String getFileName() {
		return fileName;
	}

	public double[] getScores() {
		return scores;
	}

	public void clear() {
		// Resets only the score.
		scores[0] = 0;
	}

	/** Reads the entries file as IndexRunnable writes it: a count, then each path. */
	public static SearchResult[] load(File entriesFile) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(entriesFile)))) {
			SearchResult[] results = new SearchResult[in.readInt()];
			for (int i = 0; i < results.length; i++) {
				results[i] = new SearchResult(new File(in.readUTF()));
			}
			return results;
		}
	}

	/**
	 * Scores each result by how much of its name the tokens cover, with a bonus for a name that
	 * starts with one, then sorts best first.
	 */
	public static void sort(SearchResult[] results, String[] tokens) {
		for (SearchResult result : results) {
			double score = 0;
			for (String token : tokens) {
				// Tokens the name lacks add nothing. For "report_a.txt" (12 letters) and "report":
				// 6/12 = 0.5, plus 1 because the name starts with it, gives 1.5.
				if (result.fileName.contains(token)) {
					score += (double) token.length() / result.fileName.length();
					if (result.fileName.startsWith(token)) {
						score += 1;
					}
				}
			}
			result.scores[0] = score;
		}
		Arrays.sort(results, new ScoreComparator());
	}

	@Override
	public String toString() {
		// The name in its original case, which is what the drop-down shows.
		return file.getName();
	}

	private final File file;
	private final String fileName;
	private final double[] scores = new double[1];
}
