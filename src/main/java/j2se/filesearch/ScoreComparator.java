/*
 * Orders SearchResult objects by one column of their score arrays, highest first; setColumn picks
 * the column, which defaults to 0.
 */
package j2se.filesearch;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {

	private int column = 0;

	@Override
	public final int compare(Object obj1, Object obj2) {

        SearchResult s1 = (SearchResult) obj1;
        SearchResult s2 = (SearchResult) obj2;

        double score1 = s1.getScores()[column];

        double score2 = s2.getScores()[column];

        int results;

        // Returning 1 when the first score is lower places it after the second, giving descending
        // order.
        if (score1 < score2) {
            results = 1;
        } else if (score1 == score2) {
            results = 0;
        } else {
            results = -1;
        }

        return results;
    }

	public final void setColumn(int column) {
		this.column = column;
	}

}
