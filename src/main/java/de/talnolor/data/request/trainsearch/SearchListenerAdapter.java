/*
 * Passes one search's train results on to every listener registered on that search, and drops them
 * when isActive() is false.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.request.RequestListenerBroadcaster;

import java.util.List;

public class SearchListenerAdapter extends RequestListenerBroadcaster implements SearchListener {
    final SearchBase search;

    protected SearchListenerAdapter(SearchBase search) {
        super(search);

        this.search = search;
    }

    @Override
    public void onResults(List<ConnectionResult> results) {
        // For a HybridSearchListener the search is the HybridSearch, so this is the same lock that
        // switchTo holds.
        synchronized (search) {
            if (!isActive()) return;

            for (SearchListener listener : search.listeners) {
                listener.onResults(results);
            }
        }
    }
}
