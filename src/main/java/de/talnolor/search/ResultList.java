package de.talnolor.search;

import android.content.Context;

import de.talnolor.data.Location2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Basic ArrayList implementation that can merge results by location.
 * <p>
 * Offers shortcuts to add locations or other search results directly.
 */
public class ResultList extends ArrayList<SearchResult>
{

	private Context context;

	public ResultList(Context context)
	{
		this.context = context;
	}

	public void truncate(int n)
	{
		// Keeps the first n items; an n at or above size leaves the list unchanged.
		if (n < size()) {
			removeRange(n, size());
		}
	}

	public void addFromLocation(Location2 loc, ResultSource source)
	{
		// Bypasses mergeResult, so the location may appear twice.
		super.add(new SearchResult(context, loc, source));
	}

	public SearchResult findByLocation(Location2 loc)
	{
		for (int i = 0; i < size(); i++) {
			// Matching uses Location2.equals, and the first match wins.
			if (get(i).location.equals(loc)) {
				return get(i);
			}
		}
		return null;
	}

	/**
	 * @return true if the result is added directly, false if it is merged with an existing result
	 */
	public boolean mergeResult(SearchResult result)
	{
		SearchResult existing = findByLocation(result.location);
		// FIXED entries are never merged into, so a matching result is added as a second entry.
		if (existing != null && existing.source != ResultSource.FIXED) {
			existing.fromContacts = existing.fromContacts || result.fromContacts;
			existing.fromHistory = existing.fromHistory || result.fromHistory;
			existing.fromOnline = existing.fromOnline || result.fromOnline;
			existing.fromKernel = existing.fromKernel || result.fromKernel;
			// Only an online result fills in a missing path label; an existing label is kept.
			if (result.fromOnline && existing.location.getPathLabel() == null) {
				existing.location.setPathLabel(result.location.getPathLabel());
			}
			return false;
		} else {
			return super.add(result);
		}
	}

	/**
	 * If no items have been added to this list, adds all these results
	 * directly. Otherwise merging all these results.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean addAll(Collection result)
	{
		// offer shortcut to just add the items
		if (size() == 0) {
			// This path does not merge, so duplicates within the incoming collection stay.
			return appendAll(result);
		} else {
			for (@SuppressWarnings("unchecked") SearchResult entry : (Collection<SearchResult>) result) {
				mergeResult(entry);
			}
			return true;
		}
	}

	/**
	 * Adds all these results directly, do not merge results.
	 * <p>
	 * Still call sortResults after calling this method, because
	 * appending without merging might produce duplicate entries.
	 */
	public boolean appendAll(Collection<? extends SearchResult> locations)
	{
		return super.addAll(locations);
	}

	public void sortResults()
	{
		Collections.sort(this, new ResultComparator(this));
	}

	@Override
	public boolean add(SearchResult o)
	{
		// add also merges, so a plain add call may not grow the list.
		return mergeResult(o);
	}

}
