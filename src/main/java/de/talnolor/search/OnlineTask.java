/*
 * Builds a location request from the query, the POI filter and the optional profile, then starts
 * it. Results come back through an OnlineRequestCallback, which calls toResults and the publish
 * methods. The request is kept so that cancel stops it along with the timer task.
 */
package de.talnolor.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.request.journeysearch.JourneyQuery;
import de.talnolor.data.request.journeysearch.JourneySearchBase;
import de.talnolor.data.request.journeysearch.MultiJourneySearch;

import java.util.List;

/**
 * Retrieves the results from an OnlineSearch.
 */
class OnlineTask extends SearchTask
{

	final OnlineSearch owner;
	/**
	 * Assigned on the worker thread in execute and read by cancel; null until the first run.
	 */
	private JourneySearchBase request;

	OnlineTask(@NonNull OnlineSearch owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	public boolean cancel()
	{
		boolean result = super.cancel();
		// Before execute has run there is no request to stop, but the cancelled flag still blocks
		// later publishing.
		if (request != null) {
			request.cancel();
		}
		return result;
	}

	/**
	 * Start a search for the given query term.
	 * <p>
	 * Will create a MultiJourneySearch for the actual request. The cancel
	 * function cancels the running request as well.
	 */
	@Override
	@WorkerThread
	protected void execute(@NonNull String query, @Nullable GeoPoint loc)
	{
		publishLoading(true);
		// Clears an earlier error message as the new request begins.
		publishSuggestion(null);

		Location2 locRequest = new Location2(query);
		if (owner.poiOnly) {
			locRequest.setType(1);
		}
		if (owner.profile != null) {
			locRequest.setArea(owner.profile, -1, -1);
		}

		JourneyQuery q = new JourneyQuery();
		q.setLocation(locRequest);
		// The current location, possibly null, becomes the query's exclusion area.
		q.setExclusionArea(loc);
		request = new MultiJourneySearch(owner.context, q);
		OnlineRequestCallback listener = new OnlineRequestCallback(this);
		request.addListener(listener);
		// Execute returns once the request starts, and loading stays true until the callback
		// reports finish, cancel or an error.
		request.startSearch();
	}

	ResultList toResults(List<Location2> items)
	{
		ResultList results = new ResultList(owner.context);
		// The rank counts only accepted locations, so if the second of three items is rejected,
		// the others get 0 and 1.
		int rank = 0;
		for (int i = 0, size = items.size(); i < size; i++) {
			Location2 loc = items.get(i);
			if (owner.accepts(loc)) {
				results.mergeResult(new SearchResult(owner.context, loc, ResultSource.ONLINE, rank++));
			}
		}
		return results;
	}

}
