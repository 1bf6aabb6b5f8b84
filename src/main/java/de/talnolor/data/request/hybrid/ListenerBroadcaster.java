/*
 * Fans result callbacks out to every listener registered on a job, but only while isActive allows
 * it.
 */
package de.talnolor.data.request.hybrid;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.request.RequestListenerBroadcaster;

public class ListenerBroadcaster extends RequestListenerBroadcaster implements SearchListener {
    final SearchJob job;

    protected ListenerBroadcaster(SearchJob job) {
        super(job);
        this.job = job;
    }

    @Override
    public void onResultAvailable(ConnectionList results) {
        // Holding the job's monitor keeps this listener loop from interleaving with synchronized
        // methods on the job, such as HybridSearchJob.switchTo.
        synchronized (job) {
            if (isActive()) {
                for (SearchListener l : job.listeners) {
                    l.onResultAvailable(results);
                }
            }
        }
    }

    @Override
    public void onResultUpdated(ConnectionList results) {
        synchronized (job) {
            if (isActive()) {
                for (SearchListener l : job.listeners) {
                    l.onResultUpdated(results);
                }
            }
        }
    }
}
