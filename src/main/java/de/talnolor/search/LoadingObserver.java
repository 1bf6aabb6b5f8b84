/*
 * Records one provider's loading flag in its SourceState and has the aggregator recompute the
 * combined flag, which is true while any provider is loading.
 */
package de.talnolor.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Merges the loading value from an individual provider.
 */
class LoadingObserver implements Observer<Boolean>
{

	final SearchAggregator aggregator;
	final ResultSource source;

	LoadingObserver(SearchAggregator aggregator, ResultSource source)
	{
		this.aggregator = aggregator;
		this.source = source;
	}

	@Override
	public void onChanged(@Nullable Boolean loading)
	{
		// A null value counts as not loading.
		this.aggregator.providers.get(this.source).loading = loading != null && loading;
		this.aggregator.updateLoading();
	}

}
