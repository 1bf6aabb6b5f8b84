/*
 * Orders results by descending rank, then by ascending provider index, then by title ignoring
 * case.
 */
package de.talnolor.search;

import java.util.Comparator;

/**
 * Comparator for search results.
 */
class ResultComparator implements Comparator
{

	final ResultList list;

	ResultComparator(ResultList list)
	{
		this.list = list;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareResults((SearchResult) o1, (SearchResult) o2);
	}

	public int compareResults(SearchResult lhs, SearchResult rhs)
	{
		// Subtracting lhs from rhs puts the higher rank first, so history (4) sorts before online
		// (1).
		int diff = rhs.getRank() - lhs.getRank();
		if (diff == 0) {
			diff = lhs.index - rhs.index;
		}
		if (diff == 0) {
			diff = lhs.title.compareToIgnoreCase(rhs.title);
		}
		return diff;
	}

}
