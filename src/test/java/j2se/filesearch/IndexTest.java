/*
 * Builds SubstringIndex objects by hand, either from id lists under keys or from SearchResult
 * names, and checks that a multi-key lookup returns the ids common to every key's list. An empty
 * result or a set cancel flag gives null. It also writes FileRecords through IndexUpdateTask and
 * reads them back with a new FileNameIndexer.
 */
package j2se.filesearch;

import static org.junit.Assert.*;

import j2se.common.core.records.Identifiable;
import j2se.engine.store.IndexEvent;

import java.io.File;

import org.junit.Test;

/** The substring index's lookup and the indexer's record store. */
public class IndexTest {
	/**
	 * List i goes under the key "key" + i and every key is looked up together; the cancel flag is
	 * passed in a one-element array.
	 */
	static int[] match(boolean cancelled, int[]... lists) {
		SubstringIndex index = new SubstringIndex();
		String[] keys = new String[lists.length];
		for (int i = 0; i < lists.length; i++) {
			keys[i] = "key" + i;
			IdListNode node = new IdListNode(keys[i]);
			for (int id : lists[i]) {
				node.addId(id);
			}
			index.addNode(node);
		}
		return index.findMatchingIds(keys, new boolean[] {cancelled});
	}

	@Test
	public void severalWordsGiveExactlyTheIdsInEveryList() {
		assertArrayEquals(new int[] {12}, match(false, new int[] {0, 5, 7, 9, 10, 12, 14}, new int[] {12}));
		// 1,6,8,13,14 and 7,8 share only 8, and 8 is also in the third list, so the result is 8.
		assertArrayEquals(new int[] {8}, match(false, new int[] {1, 6, 8, 13, 14}, new int[] {7, 8},
				new int[] {4, 7, 8, 10, 13, 14}));
		assertArrayEquals(new int[] {2, 5, 9}, match(false, new int[] {2, 5, 9}, new int[] {1, 2, 5, 9}));
		// An empty intersection gives null, not an empty array.
		assertNull(match(false, new int[] {1, 3}, new int[] {2, 4}));
		// A set cancel flag gives null even when the lists agree or there is only one.
		assertNull(match(true, new int[] {2, 5}, new int[] {2, 5}));
		assertNull(match(true, new int[] {2, 5}));
	}

	@Test
	public void aNameHoldingASubstringTwiceListsItsIdOnce() {
		SubstringIndex index = new SubstringIndex(new SearchResult[] {new SearchResult(new File("Banana")),
				new SearchResult(new File("cabana"))}, 3);
		// "ana" occurs twice in "Banana", yet id 0 is listed once, before cabana's id 1.
		assertArrayEquals(new int[] {0, 1}, ((IdListNode) index.getNode("ana")).getIds());
		assertNull(index.getNode("banana2"));
	}

	@Test
	public void recordsSavedByTheUpdateTaskAreReadBackCachedByANewIndexer() throws Exception {
		// Ids of this run's own: the record file outlives a run until the next reindex.
		int id = 100 + (int) (System.nanoTime() % 1000000) * 3;
		FileNameIndexer indexer = FileNameIndexer.getInstance();
		FileRecord first = indexer.getFileRecord(id);
		first.addId(3);
		first.addId(9);
		FileRecord second = indexer.getFileRecord(id + 1);
		second.addId(5);
		new IndexUpdateTask(indexer).update(new IndexEvent(new Identifiable[] {null, first, second}, 2));

		FileNameIndexer later = new FileNameIndexer();
		FileRecord read = later.getFileRecord(id);
		assertArrayEquals(new int[] {3, 9}, read.getIds());
		assertArrayEquals(new int[] {5}, later.getFileRecord(id + 1).getIds());
		// A second read of the same id returns the cached object.
		assertSame(read, later.getFileRecord(id));
		// An id that was never written still gives a record, but its ids are null.
		assertNull(later.getFileRecord(id + 2).getIds());
	}
}
