/*
 * Scans the stored favorites for place entries, taking only the type-one list when the provider is
 * POI-only. It posts each place that passes the provider filter and whose name matches every query
 * word. The entry position becomes the result index, so history order is kept when ranks tie.
 */
package de.talnolor.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;

/**
 * Retrieves the results from a HistorySearch.
 */
class HistoryTask extends SearchTask
{

	final HistorySearch owner;

	HistoryTask(@NonNull HistorySearch owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected void execute(@NonNull String query, @Nullable GeoPoint p)
	{
		publishLoading(true);
		EntryList entries;
		if (owner.poiOnly) {
			entries = Favorites.getTypeOneEntries();
		} else {
			entries = Favorites.getAllEntries();
		}
		entries.refresh();
		ResultList results = new ResultList(owner.context);
		for (int i = 0; i < entries.size(); i++) {
			if (entries.get(i) instanceof PlaceFavorite) {
				Location2 loc = ((PlaceFavorite) entries.get(i)).getPlace();
				if (owner.accepts(loc)) {
					if (SearchProvider.matchesAllWords(query, loc.getName())) {
						results.mergeResult(new SearchResult(owner.context, loc, ResultSource.HISTORY, i));
						// A non-empty query stops at maxHistoryResults, which defaults to 4; if
						// that setting is 0 or below, the size never equals it and the loop runs
						// to the end.
						if (!query.isEmpty() && results.size() == owner.maxHistoryResults) {
							break;
						}
					}
				}
			}
		}

		publishLoading(false);
		publishResults(results);
	}

}
