/*
 * Broadcasts one sub-job's results to the hybrid job's listeners, but only while that sub-job is
 * the hybrid job's active one.
 */
package de.talnolor.data.request.hybrid;

class HybridDelegateListener extends ListenerBroadcaster {
    final HybridSearchJob owner;
    private final SearchJob source;

    HybridDelegateListener(HybridSearchJob owner, SearchJob source) {
        super(owner);
        this.owner = owner;
        this.source = source;
    }

    @Override
    protected boolean isActive() {
        return source == owner.active;
    }
}
