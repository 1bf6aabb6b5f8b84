package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.utils.ViewUtils;

/**
 * Runnable to sets the loading states of the connection planner.
 */
class LoadingStateUpdater implements Runnable {
    final ConnectionOverviewScreen planner;
    final boolean loading;
    final ConnectionAction requestType;

    LoadingStateUpdater(ConnectionOverviewScreen planner, boolean loading, ConnectionAction requestType) {
        this.planner = planner;
        this.loading = loading;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        // Without a root view nothing can be updated. searchPending records that the state still
        // has to be applied once the views exist.
        if (planner.rootView == null) {
            planner.searchPending = true;
            return;
        }

        planner.searchPending = false;
        ViewUtils.setVisibleOrGone(planner.loadingProgress, loading);
        // The planner's views follow the state: the request's header and options when loading starts,
        // the paging buttons and notes of the result when it ends.
        planner.showLoading(loading);

        if (planner.swipeRefresh != null) {
            // Shows the spinner only for direct searches while loading.
            planner.swipeRefresh.setRefreshing(loading && planner.directSearch);
        }

        if (planner.matrixView != null) {
            planner.matrixView.setLoading(loading);
        }
        if (planner.searchOfflineButton != null) {
            // The offline button is shown only while a SEARCH is loading an online request that
            // could also run offline.
            boolean showSearchOfflineButton = planner.getSearchRequest() != null && !planner.getSearchRequest().isSecondaryActive() && planner.getSearchRequest().isSecondaryAvailable() && requestType == ConnectionAction.SEARCH;
            planner.searchOfflineButton.setVisibility(loading && showSearchOfflineButton ? View.VISIBLE : View.GONE);
        }
        if (planner.earlierButton != null) {
            planner.earlierButton.setEnabled(!loading);
        }
        if (planner.laterButton != null) {
            planner.laterButton.setEnabled(!loading);
        }
        // The push interval button and the footer need a finished result with at least one
        // connection.
        final boolean enabled = !loading
                && planner.searchResult != null
                && planner.searchResult.getCount() > 0;
        if (planner.pushIntervalButton != null && planner.commuterEnabled) {
            planner.pushIntervalButton.setEnabled(enabled);
        }
        planner.footerLoading.setValue(enabled);
        planner.plannerMenu.updateRefreshItem(false);
    }
}
