/*
 * Searches the offline kernel for locations named like the query and posts those the provider
 * accepts, indexed by kernel order. When offline search is not usable, it returns without touching
 * the loading flag or the results, so earlier results stay visible.
 */
package de.talnolor.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.data.offline.OfflinePlanKernel;

import java.util.Vector;

/**
 * Retrieves the results from a KernelSearch.
 */
class KernelTask extends SearchTask
{

	final KernelSearch owner;

	KernelTask(@NonNull KernelSearch owner)
	{
		super(owner);
		this.owner = owner;
	}

	@Override
	protected void execute(@NonNull String query, @Nullable GeoPoint p)
	{
		// Check if kernel search is available.
		if (!MainConfig.getInstance().isOfflineSearchUsable()) {
			return;
		}

		publishLoading(true);

		// In offline mode the kernel receives -1 as its limit; otherwise it receives the
		// configured maximum, which defaults to 2.
		int max = AppPreferences.getInstance().isOffline() ? -1 : owner.maxKernelResults;
		Vector<Location2> locations = OfflinePlanKernel.searchLocationsLimited(new Location2(query), 1, false, max);
		ResultList results = new ResultList(owner.context);
		for (int i = 0; i < locations.size(); i++) {
			Location2 loc = locations.get(i);
			if (owner.accepts(loc)) {
				results.mergeResult(new SearchResult(owner.context, loc, ResultSource.KERNEL, i));
			}
		}

		publishLoading(false);
		publishResults(results);
	}

}
