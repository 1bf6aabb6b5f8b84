package de.talnolor.search;

import android.content.Context;

import de.talnolor.app.MainConfig;

/**
 * Search locations in the history.
 * <p>
 * Limits the number of results to a configured maximum.
 */
public class HistorySearch extends SearchProvider
{

	final int maxHistoryResults;

	public HistorySearch(Context context, boolean poiSearch)
	{
		// Minimum query length 0, so an empty query still runs and lists the history.
		super(context, 100, 0, poiSearch, true);
		// Caps results for non-empty queries; defaults to 4.
		maxHistoryResults = MainConfig.getInstance().getInt("LOCATION_SEARCH_MAX_HISTORY_RESULTS", 4);
	}

	@Override
	protected SearchTask createTask()
	{
		return new HistoryTask(this);
	}

}
