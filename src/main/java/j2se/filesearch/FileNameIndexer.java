/*
 * Builds and serves a file-name search. On construction it loads a saved entry list and substring
 * index from the index location, or starts empty, and may schedule periodic rebuilds. A rebuild
 * (reindex, then indexFiles) walks the included drives and keeps files whose lowercased names end
 * with a configured extension. It builds a SubstringIndex over those names, swaps the entry array
 * and index together under the object's lock, then starts a thread to write them out. search
 * copies that pair under the same lock and runs searchFiles outside it; record lookups go through
 * the indexStore cache.
 */
package j2se.filesearch;

import j2se.common.settings.AppSettings;
import j2se.common.core.records.Identifiable;
import j2se.common.filefoldersearchcommon.SearchConfig;
import j2se.common.filefoldersearchcommon.a.IndexListener;
import j2se.common.util.AppConstants;
import j2se.common.util.AppLog;
import j2se.engine.index.BaseIndex;
import j2se.engine.store.ObjectStore;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public final class FileNameIndexer extends BaseIndex implements SearchConfig {

	/**
	 * Created lazily by getInstance; stays null if the constructor throws IOException, so
	 * getInstance then returns null.
	 */
	private static FileNameIndexer instance = null;

	/*
	 *  Indexed file entries
	 */
	protected transient SearchResult [] entries  = null;


	/**
	 * When true, reindex and indexFiles do nothing and search returns null.
	 */
	protected static boolean disabled = false;

	/*
	 *  substring index over the entries' file names
	 */
	protected transient SubstringIndex index = null;

	/*
	 * Cache of file records
	 */
	protected transient ObjectStore indexStore = null;

	protected IndexListener observer = null;

	/**
	 * The store is reset, then the index folder is opened or created, and only then is entries
	 * loaded, because the rebuild interval below depends on its length.
	 */
	public FileNameIndexer() throws IOException {
		super();

		indexStore = new ObjectStore();
		indexStore.clear();

		File indexFile = AppSettings.getIndexFile();

		if (indexFile.exists()) {
			createIndex(indexFile);

			loadIndex();

		} else {
			// mkdirs creates the index location and any parents as folders before createIndex uses
			// it; entries stays null, so the base multiplier applies.
			indexFile.mkdirs();

			createIndex(indexFile);

		}


		if (AppSettings.isAutoReindex()) {
			// Example: an initial delay of 5 minutes gives 5 * 60 * 1000 = 300000 ms before the
			// first rebuild.
			long delay = AppSettings.initialDelayMinutes * 60 * 1000;
			int multiplier = 2;

			// A daemon timer, so scheduled rebuilds do not keep the JVM running.
			Timer timer = new Timer(true);
			ReindexTask task = new ReindexTask(this);

			// larger indexes are rebuilt less often
			if (entries != null && entries.length >= 10000) {
				multiplier = 3;
				if (entries.length >= 50000) {
					multiplier = 4;
				}
			}

			// Example: with a 60-minute interval and 20000 entries the multiplier is 3, so
			// rebuilds start every 180 minutes, 10800000 ms.
			long timetoReindex = AppSettings.reindexIntervalMinutes * multiplier * 60 * 1000;

			timer.scheduleAtFixedRate(task, delay, timetoReindex);
		}

	}

	public static FileNameIndexer getInstance() {
		if (instance == null) {
			try {
				instance = new FileNameIndexer();
			} catch (IOException e) {
				AppLog.log(" IOException in FileNameEncompasser getInatance()" + e);
			}
		}
		return instance;
	}

	/**
	 * Reads both saved files only when the entries file exists; if it is absent or a read fails,
	 * index falls back to an empty SubstringIndex so searches find nothing, while entries may stay
	 * null.
	 */
	private void loadIndex () {
		if (AppSettings.getEntriesFile().exists()) {
			try {
				entries = SearchResult.load(AppSettings.getEntriesFile());

				AppLog.log("Indexed file count " + entries.length);

				// The substring file is decoded node by node through IndexStreamReader into a
				// fresh SubstringIndex.
				index = (SubstringIndex)(new IndexStreamReader()).readInto(new SubstringIndex(), AppSettings.getSubstringFile());

				indexStore = new ObjectStore();
				indexStore.clear();

			} catch (IOException e) {
				AppLog.log("IOException in readFileNameA() " + e);
			}
		}
		if (index == null) {
			index = new SubstringIndex();
		}

	}

	/**
	 * Rebuild the indexes. Remove old copies.
	 */
	public final void reindex() {
		if (!disabled) {
			releaseIndex();

			File indexFile = AppSettings.getIndexFile();
			// If the folder cannot be deleted the rebuild stops with only a log line, after
			// releaseIndex has already run.
			boolean deleted = AppConstants.deleteFolder(indexFile);

			if (deleted) {
				AppLog.log("ReIndexing Files " + new Date());

				try {
					createIndex(indexFile);

					AppSettings.saveSettings();

					// indexFiles runs on the calling thread, so the timer task or caller waits for
					// the whole drive walk.
					indexFiles();


				} catch (IOException ioe) {
					AppLog.log("IOException while reindexing. Aborting Reindexing.");
				}
			} else {
				AppLog.log(indexFile +" could not be deleted. Aborting Reindexing");
			}
		}
	}


	public final ObjectStore getIndexStore () {
		return indexStore;
	}

	private void indexFiles() {
		if (!disabled) {
			AppLog.log("Indexing Files  Begin " + new Date());

			indexStore = new ObjectStore();
			indexStore.clear();

			// Only roots whose absolute path AppConstants.isIncluded accepts against the
			// configured drives are walked.
			File[] roots = File.listRoots();
			File drive;

			ArrayList fileList = new ArrayList(1000);

			String[] includeDrives = AppSettings.drives;

			for (int i = 0, len = roots.length; i < len; i++) {
				drive = roots[i];
				if (AppConstants.isIncluded(drive.getAbsolutePath() , includeDrives)) {
					AppLog.log("Indexing drive " + drive);

					collectFiles(drive, fileList);
				}
			}

			fileList.trimToSize();

			// An entry's position in this array is the id the substring index stores, so the two
			// must be built from the same array. They are built outside the lock and swapped
			// together, so a search sees either the old pair or the new one.
			SearchResult[] newEntries = (SearchResult[]) fileList.toArray(new SearchResult[0]);

			// Substrings shorter than 3 characters are skipped, matching getMinLength and the
			// token filter in searchFiles.
			SubstringIndex newIndex = new SubstringIndex(newEntries, 3);

			synchronized (this) {
				entries = newEntries;
				index = newIndex;
			}

			// Saving happens on a separate thread via IndexRunnable, so indexFiles returns before
			// the files are written.
			Thread writeToFile = new Thread(new IndexRunnable(this));
			writeToFile.start();

			AppLog.log("Indexing Files  End " + new Date());
		}
	}


	/**
	 * Depth-first walk; extensions are compared against the lowercased name exactly as configured,
	 * so only lowercase extensions can match.
	 */
	private static void collectFiles(File folder, ArrayList fileList) {
		File[] files = folder.listFiles();

		// listFiles returns null for an unreadable folder or an I/O error; that and an empty
		// folder both end this branch.
		if (files == null || files.length == 0) return;

		int i,j;
		File file;

		String lname;
		String[] extensions = AppSettings.fileExtensions;

		for (i = 0; i < files.length; i++) {
			if (!files[i].isDirectory()) {
				file  = files[i];

				lname = file.getName().toLowerCase();

				for (j = 0; j < extensions.length; j++) {
					if (lname.endsWith(extensions[j])) {
						fileList.add(new SearchResult(file));
						// Stops at the first matching extension so a file is added once even if
						// several extensions match.
						break;
					}
				}
			} else if (!Files.isSymbolicLink(files[i].toPath())) {
				// Symbolically linked folders are not followed, so a link pointing back up the
				// tree cannot recurse endlessly.
				collectFiles(files[i], fileList);
			}
		}
	}

	/**
	 * Finds the entries whose file names contain every token of at least three
	 * characters. At most 50 results are returned, sorted against the tokens.
	 */
	public static SearchResult[] searchFiles(String[] matches, SearchResult[] searchEntries,
											 SubstringIndex localIndex , boolean[] isSearchCancelled) {

		final int LIMIT = 50;
		SearchResult[] fileSearchResults = null;

		if (localIndex == null) {
			return fileSearchResults;
		}

		//drop tokens shorter than three characters
		int lowCountAmnt = 0;

		// Example: tokens ["ab", "report", "pdf"] count one short token, so lMatches becomes
		// ["report", "pdf"]; if every token is short, lMatches is empty, findMatchingIds returns
		// null and so does this method.
		for (int i = 0; i < matches.length; i++) {
			if (matches[i].length() < 3) {
				lowCountAmnt ++;
			}
		}
		String[] lMatches;

		int off = 0;

		if (lowCountAmnt == 0) {
			lMatches = matches;
		} else {
			int len = matches.length;
			lMatches = new String[len - lowCountAmnt];

			for (int i = 0; i < len; i++) {
				if (matches[i].length() >= 3) {
					lMatches[off] = matches[i];
					off ++;
				}
			}
		}

		//get the list of file ids that contain all of the matches tokens.
		int[] ids = localIndex.findMatchingIds(lMatches, isSearchCancelled);

		// Null, not an empty array, is returned for no matches, missing entries or a cancelled
		// search.
		if (ids == null || ids.length == 0 || searchEntries == null || searchEntries.length == 0) return fileSearchResults;

		fileSearchResults = new SearchResult[ids.length];

		for (int i = 0; i < fileSearchResults.length; i ++) {
			if (searchEntries[i] != null) {
				fileSearchResults[i] = searchEntries[ids[i]];
			}
		}

		if (fileSearchResults == null || fileSearchResults.length == 0) return fileSearchResults;

		// The cut keeps the first 50 ids in the order findMatchingIds returns them, so ranking
		// applies only within those 50.
		if (fileSearchResults.length > LIMIT) {
			SearchResult[] lhits;

			lhits = new SearchResult[LIMIT];
			System.arraycopy(fileSearchResults, 0, lhits, 0, LIMIT);
			fileSearchResults = lhits;
		}

		// Sorting uses the full token list, including tokens dropped above for being short.
		SearchResult.sort(fileSearchResults, matches);

		return fileSearchResults;
	}


	@Override
	public final SearchResult[] search(String[] queryTokens,boolean [] isSearchCancelled) {
		SearchResult[] fileSearchResults = null;

		if (!disabled) {
			SearchResult[] searchEntries;
			SubstringIndex localIndex;
			// Only the pair is read under the lock; the search itself runs outside it.
			synchronized (this) {
				searchEntries = entries;
				localIndex = index;
			}
			fileSearchResults = searchFiles(queryTokens, searchEntries, localIndex,isSearchCancelled);
		}
		return fileSearchResults;
	}


	@Override
	public final String [] split(String query) {
		return AppConstants.tokenize(query);
	}

	/**
	 * 3 agrees with the minimum substring length indexFiles passes to SubstringIndex.
	 */
	@Override
	public final int getMinLength() {
		return 3;
	}

	@Override
	public final void release(SearchResult sr) {
		if (sr != null) {
			sr.clear();
		}
	}

	/** Opens the file with the desktop's default application. */
	@Override
	public final void processResult(SearchResult sr) {
		try {
			// open launches the platform's default application for the file; an IOException, such
			// as no associated application, is only logged.
			Desktop.getDesktop().open(sr.getFile());
		} catch (IOException e) {
			AppLog.log("IOException opening " + sr.getFile() + " " + e);
		}
	}

	/**
	 * A cache miss builds the record with fillRecord and stores it, so later calls with the same
	 * id return the same object until loadIndex or indexFiles replaces indexStore.
	 */
	public final FileRecord getFileRecord(int fileId) {

		FileRecord rec;

		Identifiable cached = indexStore.get(fileId);

		if (cached == null) {
			rec = new FileRecord();
			fillRecord(rec, fileId);
			indexStore.addRecord(rec);
		} else {
			rec  = (FileRecord)cached;
		}

		return rec;
	}
}
