package de.talnolor.search;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;
import android.support.annotation.UiThread;

import de.talnolor.data.GeoPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs the different local and online search providers to present
 * diverse and relevant results in a single place.
 * <p>
 * Use getResults(), getSuggestion() and getLoading() to subscribe
 * to changes for the different data. The results will incrementally
 * update as the individual providers publish their data.
 */
public class SearchAggregator implements SearchApi
{

	private final Context context;
	private MediatorLiveData<ResultList> resultsData = new MediatorLiveData<>();
	private MediatorLiveData<Boolean> loadingData = new MediatorLiveData<>();
	private MediatorLiveData<String> suggestionData = new MediatorLiveData<>();
	/**
	 * HashMap iteration order is unspecified, so the loops below visit providers in no fixed
	 * order.
	 */
	Map<ResultSource, SourceState> providers = new HashMap<>();

	public SearchAggregator(Context context, boolean online, boolean kernel, boolean poiSearch, String profile)
	{
		this.context = context;
		// History is always registered; the other sources depend on the flags, and contacts only
		// outside POI search.
		registerProvider(ResultSource.HISTORY, new HistorySearch(context, poiSearch));

		if (online) {
			registerProvider(ResultSource.ONLINE, new OnlineSearch(context, poiSearch, profile));
		}
		if (kernel) {
			registerProvider(ResultSource.KERNEL, new KernelSearch(context));
		}
		if (!poiSearch) {
			registerProvider(ResultSource.CONTACTS, new ContactsSearch(context));
		}
	}

	@Override
	public void setQuery(String query)
	{
		for (SourceState state : providers.values()) {
			state.provider.setQuery(query);
		}
	}

	@Override
	public void setLocation(GeoPoint pos)
	{
		for (SourceState state : providers.values()) {
			state.provider.setLocation(pos);
		}
	}

	@UiThread
	public void cancel()
	{
		for (SourceState state : providers.values()) {
			state.provider.cancel();
		}
	}

	public LiveData<ResultList> getResults()
	{
		return resultsData;
	}

	public LiveData<String> getSuggestion()
	{
		return suggestionData;
	}

	public LiveData<Boolean> getLoading()
	{
		return loadingData;
	}

	/**
	 * Concatenates the current results of the different providers and
	 * then passes the merged results to all observers.
	 */
	final void mergeResults()
	{
		ResultList results = new ResultList(context);
		// Local sources are merged first; the same location from several sources becomes one entry
		// with combined flags.
		if(hasResults(ResultSource.HISTORY)) {
			addSourceResults(results, ResultSource.HISTORY);
		}
		if(hasResults(ResultSource.CONTACTS)) {
			addSourceResults(results, ResultSource.CONTACTS);
		}
		if(hasResults(ResultSource.KERNEL)) {
			addSourceResults(results, ResultSource.KERNEL);
		}
		results.sortResults();
		if(hasResults(ResultSource.ONLINE)) {
			// Keeps at most 4 local results before online results are merged in, e.g. 6 local and
			// 5 online leave 4 local entries plus up to 5 more.
			results.truncate(4);
			addSourceResults(results, ResultSource.ONLINE);
			// Sorting again places online-only entries after local ones, because online has the
			// lowest rank.
			results.sortResults();
		}
		resultsData.setValue(results);
		// The suggestion depends on whether the merged list is empty, so it is recomputed after
		// every merge.
		updateSuggestion();
	}

	private boolean hasResults(ResultSource source)
	{
		return providers.get(source) != null && providers.get(source).results != null && !providers.get(source).results.isEmpty();
	}

	private void addSourceResults(ResultList results, ResultSource source)
	{
		results.addAll(providers.get(source).results);
	}

	final void updateSuggestion()
	{
		String suggestion = null;
		// A suggestion is shown only when there are no results; the first non-empty one in map
		// order wins.
		if (resultsData.getValue() != null && resultsData.getValue().isEmpty()) {
			for (SourceState state : providers.values()) {
				if (state.suggestion != null && !state.suggestion.isEmpty()) {
					suggestion = state.suggestion;
					break;
				}
			}
		}
		// Sets only on change, so observers are not notified again for the same text.
		if ((suggestionData.getValue() == null && suggestion != null)
			|| (suggestionData.getValue() != null && !suggestionData.getValue().equals(suggestion))) {
			suggestionData.setValue(suggestion);
		}
	}

	final void updateLoading()
	{
		boolean loading = false;
		for (SourceState state : providers.values()) {
			if (state.loading) {
				loading = true;
				break;
			}
		}
		// Loading is true while any provider is loading; only changes are set.
		if (loadingData.getValue() == null || loadingData.getValue() != loading) {
			loadingData.setValue(loading);
		}
	}

	/**
	 * Creates an entry in the internal maps and links the observers.
	 * <p>
	 * Will replace an existing provider with the same source.
	 */
	private void registerProvider(ResultSource source, SearchApi provider)
	{
		SourceState state = new SourceState(provider);
		this.providers.put(source, state);
		// Observers are called on the main thread, which is what allows setValue in the merge and
		// update methods.
		resultsData.addSource(provider.getResults(), new ResultsObserver(this, source));
		suggestionData.addSource(provider.getSuggestion(), new SuggestionObserver(this, source));
		loadingData.addSource(provider.getLoading(), new LoadingObserver(this, source));
	}

}
