package de.talnolor.search;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.utils.TimeSource;

import java.util.Date;
import java.util.Timer;

/**
 * Base implementation for a provider working with SearchApi
 * <p>
 * The search task is restarted with a delay when the search text
 * or the location changes. The results are made available with a
 * MutableLiveData.
 */
public abstract class SearchProvider implements SearchApi
{

	final Context context;
	final boolean poiOnly;
	final boolean ignoreLocation;
	MutableLiveData<ResultList> resultsData = new MutableLiveData<>();
	MutableLiveData<String> suggestionData = new MutableLiveData<>();
	MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
	@Nullable
	String lastQuery;
	@Nullable
	GeoPoint lastLocation;
	@Nullable
	private GeoPoint loc;
	@Nullable
	private Timer timer = new Timer();
	private SearchTask task;
	@NonNull
	private String query = "";
	private final int delayMillis;
	private final int minQueryLength;

	SearchProvider(Context context, int delayMillis, int minQueryLength, boolean poiOnly, boolean ignoreLocation)
	{
		this.context = context;
		this.delayMillis = delayMillis;
		this.minQueryLength = minQueryLength;
		this.poiOnly = poiOnly;
		this.ignoreLocation = ignoreLocation;
		// LiveData.setValue must run on the main thread, so providers have to be created there.
		resultsData.setValue(new ResultList(context));
		loadingData.setValue(false);
	}

	@Override
	public void setQuery(String query)
	{
		// null becomes "", so the length and equals checks below never see null.
		this.query = query == null ? "" : query;
		restartTask();
	}

	@Override
	public void setLocation(@NonNull GeoPoint pos)
	{
		if (ignoreLocation) {
			return;
		}
		if (updateLocation(pos)) {
			restartTask();
		}
	}

	protected abstract SearchTask createTask();

	boolean accepts(Location2 loc)
	{
		if (poiOnly) {
			// With poiOnly set, only locations of type 1 pass.
			return loc.getType() == 1;
		} else {
			return true;
		}
	}

	@Override
	@UiThread
	public void cancel()
	{
		if (this.task != null) {
			this.task.cancel();
		}
		if (this.timer != null) {
			this.timer.cancel();
		}

		// A cancelled Timer cannot schedule again; restartTask creates a new one when this is
		// null.
		this.timer = null;
	}

	@Override
	public LiveData<ResultList> getResults()
	{
		return resultsData;
	}

	@Override
	public LiveData<String> getSuggestion()
	{
		return suggestionData;
	}

	@Override
	public LiveData<Boolean> getLoading()
	{
		return loadingData;
	}

	/**
	 * Matches all words in the query against a string.
	 * For each word, check that this string contains a word starting with that word.
	 */
	static boolean matchesAllWords(String query, String str)
	{
		// An empty query yields one empty word, which every word starts with, so it matches
		// everything. \W also splits on non-ASCII letters, e.g. "ü".
		for (String word : query.trim().toLowerCase().split("\\W")) {
			if (!anyWordStartsWith(word, str)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if any one of the words in the string starts with the query.
	 */
	private static boolean anyWordStartsWith(String query, String str)
	{
		for (String word : str.trim().toLowerCase().split("\\W")) {
			if (word.startsWith(query)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Requests a delayed restart of the TimerTask.
	 */
	@UiThread
	private void restartTask()
	{
		if (task != null) {
			task.cancel();
		}
		if (query.length() < minQueryLength) {
			clearResults();
		} else {
			// A TimerTask can be scheduled only once, so every restart needs a fresh task.
			task = createTask();
			// Absolute start time, e.g. now plus 100 ms for the local providers or plus 1000 ms
			// for online.
			Date delayedTime = TimeSource.getInstance().getDate();
			delayedTime.setTime(delayedTime.getTime() + delayMillis);
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(task, delayedTime);
		}
	}

	/**
	 * Empties the result views.
	 */
	private void clearResults()
	{
		// postValue applies these updates asynchronously on the main thread, like the values the
		// tasks publish.
		resultsData.postValue(new ResultList(context));
		suggestionData.postValue(null);
		loadingData.postValue(false);
	}

	/**
	 * Stores the current location and indicates if a new location has
	 * been set.
	 */
	private synchronized boolean updateLocation(@NonNull GeoPoint pos)
	{
		// An unchanged location never restarts the task.
		if (pos.equals(loc)) {
			return false;
		} else {
			// Checked before loc is overwritten, because it compares against the last snapshot.
			boolean queryChanged = hasQueryChanged();
			loc = pos;
			return !queryChanged;
		}
	}

	/**
	 * Stores the current query and location as the last request. Called
	 * from the tasks spawned to query results.
	 *
	 * @return true if the request has changed since the last snapshot.
	 */
	final synchronized boolean snapshotQuery()
	{
		// Lets a task skip the search when the same query and location were already searched.
		if (hasQueryChanged()) {
			lastQuery = query;
			lastLocation = loc;
			return true;
		} else {
			return false;
		}
	}

	private boolean hasQueryChanged()
	{
		// A null and a non-null location count as different.
		return !query.equals(lastQuery)
			|| (lastLocation == null && loc != null)
			|| (lastLocation != null && !lastLocation.equals(loc));
	}

}
