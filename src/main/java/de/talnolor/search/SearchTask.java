package de.talnolor.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import de.talnolor.data.GeoPoint;

import java.util.TimerTask;

/**
 * Asynchronous component to retrieve results for a SearchProvider implementation.
 * <p>
 * Classes using this must implement the execute() method to perform the search
 * and eventually publish the results to the LiveData objects managed
 * by SearchProvider using the publish methods.
 */
abstract class SearchTask extends TimerTask
{

	final SearchProvider provider;
	boolean cancelled;

	SearchTask(SearchProvider provider)
	{
		this.provider = provider;
	}

	/**
	 * Cancels this task.
	 * <p>
	 * The task might already be running. The cancelled flag set here is used
	 * in the publishing methods to make sure the results will not be set.
	 */
	@Override
	public boolean cancel()
	{
		// Set before super.cancel, so a task that is already running publishes nothing afterwards.
		this.cancelled = true;
		return super.cancel();
	}

	@Override
	public void run()
	{
		// Covers a cancel that comes just before the timer fires.
		if (cancelled) {
			return;
		}
		// The search uses the snapshot values rather than the live query, so lastQuery always
		// matches what was searched.
		if (!provider.snapshotQuery()) {
			return;
		}
		execute(provider.lastQuery, provider.lastLocation);
	}

	@WorkerThread
	protected abstract void execute(@NonNull String query, @Nullable GeoPoint loc);

	protected void publishResults(ResultList results)
	{
		// After cancel, all three publish methods drop their values; postValue allows these calls
		// from the worker thread.
		if (!cancelled) {
			provider.resultsData.postValue(results);
		}
	}

	protected void publishSuggestion(String suggestion)
	{
		if (!cancelled) {
			provider.suggestionData.postValue(suggestion);
		}
	}

	protected void publishLoading(boolean loading)
	{
		if (!cancelled) {
			provider.loadingData.postValue(loading);
		}
	}

}
