/*
 * Passes one search's result list on to every listener registered on that search, and drops it
 * when isActive() is false.
 */
package de.talnolor.data.request.journeysearch;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestListenerBroadcaster;

import java.util.List;

public class JourneyListenerAdapter extends RequestListenerBroadcaster implements JourneyListener {
    final JourneySearchBase search;

    protected JourneyListenerAdapter(JourneySearchBase search) {
        super(search);

        this.search = search;
    }

    @Override
    public void onResults(List<Location2> results) {
        // Locking on the search keeps the listener list and the active check consistent while the
        // results are passed on.
        synchronized (search) {
            if (!isActive()) return;

            for (JourneyListener listener : search.listeners) {
                listener.onResults(results);
            }
        }
    }
}
