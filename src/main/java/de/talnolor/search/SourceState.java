package de.talnolor.search;

/**
 * Holds the SearchApi object and its current state. An entry
 * of this type is created by the aggregator for every registered
 * provider.
 * <p>
 * The values of this SourceState are changed by the different observers.
 * The aggregator does not change the state of the SearchApi
 * implementation directly.
 */
class SourceState
{

	final SearchApi provider;
	/**
	 * Null until the provider first emits; hasResults treats null as no results.
	 */
	ResultList results;
	String suggestion;
	boolean loading;

	SourceState(SearchApi provider)
	{
		this.provider = provider;
	}

}
