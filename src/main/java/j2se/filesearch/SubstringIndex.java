package j2se.filesearch;

import j2se.common.core.Entry;
import j2se.common.filefoldersearchcommon.Node;
import j2se.common.util.AppConstants;
import j2se.engine.store.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Maps every three to eight character substring of a file name to the ids of the entries
 * containing it.
 */
public class SubstringIndex extends ObjectStore implements Serializable {

	private transient Node root = null;

	public SubstringIndex() {
		super((byte) -1);

		createRoot();
	}

	/**
	 * add substrings of three to eight characters taken from the file names
	 * of the hits array. Records IdListNodes which contain id references
	 * to SearchResult objects via integer ids that comprise the hits array.
	 *
	 * @param hits entries to index; null or empty adds nothing
	 * @param minSize substrings shorter than this are skipped
	 */
	public SubstringIndex(SearchResult[] hits, int minSize) {
		this();

		if (hits == null || hits.length == 0) return;

		int length;
		String name;
		SearchResult hit;
		IdListNode node;
		String sub;

		Node nd;
		int idx = 0;

		int upto, start;

		for (idx = 0; idx < hits.length; idx++) {
			if (hits[idx] == null) continue;

			hit = hits[idx];

			name = hit.getFileName();

			if (name == null) continue;

			length = name.length();

			// Substring lengths are capped at 8; for "report.txt" this yields the 3-grams "rep"
			// through "txt" up to the 8-grams.
			for (int i = 3; i <= length; i++) {
				if (i > AppConstants.LONGEST_KEY) {
					break;
				}

				for (start = 0, upto = length - i; start <=upto; start ++) {
					sub = name.substring(start, start + i);
					// Lengths start at 3, so minSize above 3 is the only value that skips anything
					// here.
					if (sub == null || sub.length() < minSize) continue;

					nd = getNode(sub);

					if (nd == null) {

						node = new IdListNode(sub);

						addNode(node);
					} else {
						node = (IdListNode)nd;
					}

					// Ids are added in ascending idx order, so each node's id list is sorted,
					// which the intersection below relies on.
					node.addId(idx);
				}
			}
		}
	}


	@Override
	public final void clear () {
		super.clear();
		createRoot();
	}

	private void createRoot() {
		this.root = new RootNode(this, "");
	}


	public final Node getNode (String key) {
		Node nd = null;

		Entry e = find(key, root);

		if (e != null) {
			nd = (Node)e;
		}
		return nd;
	}

	/**
	 * Handle searches with one token or more than one token to find the ids
	 * of hits that contain every token in the list supplied.
	 * Returns null when nothing matches or the search was cancelled.
	 */
	public int[] findMatchingIds(String[] stringTokens, boolean[] isSearchCancelled) {
		int[] results = null;

		if (stringTokens == null || stringTokens.length == 0) return results;

		int length = stringTokens.length;

		ArrayList al = new ArrayList(10);

		// A single token needs no intersection; its id list is returned as is.
		if (length == 1) {
			if (isSearchCancelled[0]) {
				results = null;
			} else {

				Node nd = getNode(stringTokens[0]);

				if (nd != null) {
					IdListNode idln = (IdListNode)nd;

					int id;

					int[] rids = idln.getIds();
					int len = rids.length;

					for (int i = 0; i < len; i++) {
						id = rids[i];

						if (isSearchCancelled[0]) {
							results = null;
							break;
						}
						al.add(id);
					}
				}
			}
		} else {
			IdListNode idln;
			Node nd;

			// A token with no node leaves a null row, which makes the whole intersection empty.
			int[][]	allIds = new int[length][];
			for (int i = 0; i < length; i++) {

				if (isSearchCancelled[0]) {
					break;
				}

				nd = getNode(stringTokens[i]);

				if (nd != null) {
					idln = (IdListNode)nd;

					allIds[i] = AppConstants.copyOf(idln.getIds());
				}
			}

			if (!isSearchCancelled[0]) {

				//check for null entries and calculate loop
				//count for the outer loop
				int arrLen = 100000;

				for (int i = 0; i < length; i++) {
					if ((allIds[i] == null) || allIds[i].length == 0) {
						arrLen = 0;
						break;
					} else if (allIds[i].length < arrLen) {
						arrLen = allIds[i].length;
					}
				}

				//no concat results
				if (arrLen != 0) {
					// consecutiveId counts how many lists in turn stand on currid; reaching length
					// means every token matches it.
					int consecutiveId = 0;
					int currid = allIds[0][0];
					int[] poses = new int[length];
					int i = 0;

					// Lists are walked like a merge of sorted arrays, stopping once any list is
					// exhausted.
					while (!isSearchCancelled[0]) {
						int[] ids = allIds[i];

						//advance this list until it reaches the current id
						while (poses[i] < ids.length && ids[poses[i]] < currid) {
							poses[i]++;
						}
						if (poses[i] >= ids.length) {
							break;
						}
						if (ids[poses[i]] == currid) {
							consecutiveId ++;

							if (consecutiveId == length) {
								//record consecutive Id in array
								al.add(currid);
								poses[i]++;
								if (poses[i] >= ids.length) {
									break;
								}
								currid = ids[poses[i]];
								consecutiveId = 1;
							}
						} else {
							currid = ids[poses[i]];
							consecutiveId = 1;
						}
						i = (i + 1) % length;
					}
				}

			}
		}

		// A cancelled search returns null even if ids were collected.
		if (!isSearchCancelled[0] && !al.isEmpty()) {
			results = new int[al.size()];

			for (int i = 0; i < results.length; i++)
				results[i] = (Integer)al.get(i);
		}

		if (isSearchCancelled[0]) {
			results = null;
		}

		return results;
	}
}
