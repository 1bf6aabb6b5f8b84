/*
 * Stores one provider's latest result list in its SourceState and has the aggregator rebuild the
 * combined, sorted list from all providers.
 */
package de.talnolor.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Merges the results from an individual provider.
 */
class ResultsObserver implements Observer<ResultList>
{

	final SearchAggregator aggregator;
	final ResultSource source;

	ResultsObserver(SearchAggregator aggregator, ResultSource source)
	{
		this.aggregator = aggregator;
		this.source = source;
	}

	@Override
	public void onChanged(@Nullable ResultList results)
	{
		// A null list is stored as is; mergeResults skips null or empty lists.
		this.aggregator.providers.get(this.source).results = results;
		this.aggregator.mergeResults();
	}

}
