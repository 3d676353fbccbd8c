package j2se.common.filefoldersearchcommon;

import j2se.filesearch.SearchResult;

/** What a search box asks of the program behind it. */
public interface SearchConfig {
	/** The results whose names hold every token; stops early once cancelled[0] is set. */
	SearchResult[] search(String[] tokens, boolean[] cancelled);

	/** Splits the typed text into the tokens handed to search. */
	String[] split(String query);

	/** The shortest trimmed text that is searched. */
	int getMinLength();

	void release(SearchResult result);

	/** Acts on the result the user chose. */
	void processResult(SearchResult result);
}
