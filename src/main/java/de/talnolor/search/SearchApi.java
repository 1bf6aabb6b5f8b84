package de.talnolor.search;

import android.arch.lifecycle.LiveData;
import android.support.annotation.UiThread;

import de.talnolor.data.GeoPoint;

/**
 * Provides a standard API for search component.
 * <p>
 * Provides standard methods to update the search term and
 * location, and the LiveData objects to listen for changes
 * in the data.
 */
public interface SearchApi
{

	/**
	 * Setters run on the main thread, while the LiveData values may be posted from worker threads.
	 */
	@UiThread
	void setQuery(String query);

	@UiThread
	void setLocation(GeoPoint pos);

	@UiThread
	void cancel();

	LiveData<ResultList> getResults();

	LiveData<String> getSuggestion();

	LiveData<Boolean> getLoading();

}
