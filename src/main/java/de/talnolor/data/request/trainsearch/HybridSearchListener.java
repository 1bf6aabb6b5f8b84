/*
 * Passes one wrapped search's callbacks on to the hybrid search's listeners, but only while that
 * search is the hybrid's active one.
 */
package de.talnolor.data.request.trainsearch;

class HybridSearchListener extends SearchListenerAdapter {
    final HybridSearch outer;

    private final SearchBase source;

    HybridSearchListener(HybridSearch activity, SearchBase source) {
        super(activity);

        this.outer = activity;
        this.source = source;
    }

    @Override
    protected boolean isActive() {
        return source == outer.activeSearch;
    }
}
