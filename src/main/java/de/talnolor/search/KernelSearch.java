package de.talnolor.search;

import android.content.Context;

import de.talnolor.app.MainConfig;

/**
 * Search locations in the offline kernel.
 * <p>
 * Limits the number of results to a configured maximum.
 */
public class KernelSearch extends SearchProvider
{

	final int maxKernelResults;

	KernelSearch(Context context)
	{
		// poiOnly is true here, so only type 1 locations from the kernel are kept.
		super(context, 100, 1, true, true);

		// Defaults to 2 results when not configured.
		maxKernelResults = MainConfig.getInstance().getInt("LOCATION_SEARCH_MAX_KERNEL_RESULTS", 2);
	}

	@Override
	protected SearchTask createTask()
	{
		return new KernelTask(this);
	}

}
