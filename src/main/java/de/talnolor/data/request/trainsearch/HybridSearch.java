/*
 * Switches between an online and an offline train search and forwards each call to the active one,
 * which starts as the online search. Each wrapped search reports through a HybridSearchListener
 * that passes callbacks on only while its source is active, so results from a search that was
 * switched away from are dropped.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.data.request.RequestErrorInfo;

public class HybridSearch extends SearchBase {
    private final SearchBase trainSearch;
    private final SearchBase offlineSearch;

    SearchBase activeSearch;

    public HybridSearch(SearchBase trainSearch, SearchBase offlineSearch) {
        this.trainSearch = trainSearch;
        this.offlineSearch = offlineSearch;
        activeSearch = trainSearch;

        trainSearch.addListener(new HybridSearchListener(this, trainSearch));
        offlineSearch.addListener(new HybridSearchListener(this, offlineSearch));
    }

    public boolean isUsingOffline() {
        return activeSearch == offlineSearch;
    }

    /**
     * Checks the target first: on failure nothing changes, and if already in that mode nothing is
     * cancelled. The new search is not started here. Locking on this also excludes listener
     * dispatch, which synchronizes on the hybrid.
     */
    public synchronized RequestErrorInfo switchTo(boolean offline) {
        RequestErrorInfo error = (offline ? offlineSearch : trainSearch).buildError();

        if (error.isFailure()) return error;
        if (offline == isUsingOffline()) return error;

        activeSearch.cancel();
        activeSearch = offline ? offlineSearch : trainSearch;

        return error;
    }

    @Override
    public void startSearch() {
        activeSearch.startSearch();
    }

    @Override
    public void startNearbySearch() {
        activeSearch.startNearbySearch();
    }

    @Override
    public RequestErrorInfo buildError() {
        return activeSearch.buildError();
    }
}
