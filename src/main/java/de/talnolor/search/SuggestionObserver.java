/*
 * Stores one provider's latest suggestion and has the aggregator recompute the shown suggestion,
 * which appears only while the combined results are empty.
 */
package de.talnolor.search;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Merges the suggestion value from an individual provider.
 */
class SuggestionObserver implements Observer<String>
{

	final SearchAggregator aggregator;
	final ResultSource source;

	SuggestionObserver(SearchAggregator aggregator, ResultSource source)
	{
		this.aggregator = aggregator;
		this.source = source;
	}

	@Override
	public void onChanged(@Nullable String suggestion)
	{
		// Null clears this provider's entry, so the aggregator takes the first non-empty
		// suggestion of another provider in HashMap iteration order.
		this.aggregator.providers.get(this.source).suggestion = suggestion;
		this.aggregator.updateSuggestion();
	}

}
