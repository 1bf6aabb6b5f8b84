/*
 * Receives callbacks from a connection search and from connection group configuration, and turns
 * them into updates of the planner screen. Loaded sets are routed by action: SEARCH and
 * REFRESH_ALL post a ConnectionResultRunnable, scrolls post a ScrollResultRunnable, and first/last
 * searches update the adapter directly in the callback. onAction and onActionDone bracket each
 * action by switching the planner's loading state and header text. Errors and onFinish show
 * toasts. Group configuration changes add a group view or tab and may start a search for that
 * group.
 */
package de.talnolor.ui.planner.details;

import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.utils.ViewUtils;
import de.talnolor.app.GroupingMode;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.ConnectionListener;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;
import de.talnolor.data.request.connection.groups.ConnectionGroupListener;
import de.talnolor.ui.adapter.ConnectionAdapter;
import de.talnolor.ui.planner.options.ConnectionGroupAdapter;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.VersionDialogHelper;

/**
 * Listener for connection requests, e.g. handles results, errors etc.
 */
class ConnectionRequestListener implements ConnectionListener,
        ConnectionGroupListener {
    final ConnectionOverviewScreen planner;

    ConnectionRequestListener(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onConnectionError(TalnolorNetworkException e) {
        // A network failure only shows a toast; this method does not change the loading state or
        // the list.
        ViewUtils.showToast(planner.getContext(), ErrorMessages.getNetworkErrorMessage(planner.getContext(), e), false);
    }

    @Override
    public void onRequestError(RequestErrorInfo info) {
        ViewUtils.showToast(planner.getContext(), ErrorMessages.getRequestErrorMessage(planner.getContext(), info), false);
        // After the toast, a version the server denies gets the update dialog.
        VersionDialogHelper.showVersionDialog(planner.getContext(), ClientInfoCode.DENIED, null);
    }

    @Override
    public void onFinish() {
        // onFinish is reported to the user as a cancelled search.
        ViewUtils.showToast(planner.getContext(), planner.getContext().getString(R.string.haf_search_cancelled), false);
    }

    @Override
    public void onAction(ConnectionAction action) {
        // The header is emptied while the action runs; onActionDone later sets it to the
        // no-connection text.
        planner.setLoading(true, action);
        planner.listAdapter.setHeaderText("");
    }

    @Override
    public void onActionDone(ConnectionAction action) {
        // The no-connection text is set as header after every completed action, whether or not
        // connections were found.
        planner.listAdapter.setHeaderText(planner.getContext()
                .getText(R.string.haf_no_connection));
        planner.setLoading(false, action);

        // A null or empty current result still gets onMatrixRefreshed, posted to the main thread;
        // showResult posts nothing when the loaded set is null, so no result runnable would do it.
        if (planner.searchResult == null || planner.searchResult.getCount() == 0) {
            planner.postOnMainThread(new EmptyResultRunnable(this));
        }
        // As in onRequestError, the version dialog helper runs with DENIED after each completed
        // action.
        VersionDialogHelper.showVersionDialog(planner.getContext(), ClientInfoCode.DENIED, null);
    }

    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 con) {
        // SEARCH_FIRST and SEARCH_LAST share the same handling; an action matched by no case
        // leaves the screen unchanged.
        switch (action) {
            case SEARCH:
            case REFRESH_ALL:
                showResult(con);
                break;
            case SCROLL_UP:
            case SCROLL_DOWN:
                showScrollResult(con);
                break;
            case SEARCH_FIRST: {
                showFirstLastResult(con);
                break;
            }
            case SEARCH_LAST:
                showFirstLastResult(con);
                break;
        }
    }

    private void showResult(ConnectionSet2 connection) {
        // A null set is dropped, so the previously shown result stays on screen.
        if (connection == null) {
            return;
        }
        // The view updates run in ConnectionResultRunnable on the main thread, where Android
        // requires view changes.
        planner.postOnMainThread(new ConnectionResultRunnable(this, connection));
    }

    @Override
    public void onConnectionLoaded(Connection2 con, ConnectionSet2 connection) {
        // A single loaded connection refreshes the whole set it belongs to; con itself is not
        // used.
        showResult(connection);
    }

    private void showScrollResult(ConnectionSet2 connection) {
        // scrollCount is raised once per scroll result, on the calling thread, before the update
        // is posted.
        planner.scrollCount++;
        // Unlike showResult, a null set is not filtered here and reaches ScrollResultRunnable.
        planner.postOnMainThread(new ScrollResultRunnable(this, connection));
    }

    /**
     * Runs directly in the callback, not posted, and only in normal list mode: with any adapter
     * other than ConnectionAdapter it throws IllegalStateException.
     */
    private void showFirstLastResult(ConnectionSet2 con) {
        if (planner.listAdapter instanceof ConnectionAdapter) {
            // searchResult is assigned before refreshAdapters, which reads it for the message
            // adapters.
            planner.searchResult = con;
            planner.listAdapter.setConnection(con);
            // Here the header is cleared to null, while onAction uses the empty string.
            planner.listAdapter.setHeaderText(null);
            planner.listAdapter.refresh();
            refreshAdapters();
            if (planner.connectionList != null) {
                planner.connectionList.announceForAccessibility(planner
                        .getContext().getString(R.string.haf_descr_conn_loaded));
            }
            planner.showNoConnectionHint();
        } else {
            throw new IllegalStateException(
                    "Suche nach erster/letzter Fahrt darf nur im normalen Anfragemodus stattfinden!");
        }
    }

    @Override
    public void onConfigurationChanged(
            ConnectionGroupConfiguration configuration) {
        // The group's search task is looked up by configuration id and handed to the group view or
        // tab that is added.
        ConnectionTask requestObject = planner.groupRequest.getGroupSearch(configuration.getId());
        // In expandable mode the listAdapter must be a ConnectionGroupAdapter, or the cast throws;
        // no search is started in this branch.
        if (planner.groupingMode == GroupingMode.EXPANDABLE_GROUPS) {
            ((ConnectionGroupAdapter) planner.listAdapter).addGroupView(configuration, requestObject);
        } else {
            planner.tabbedAdapter.addGroup(configuration, requestObject);
            // try to set tab after reconfiguration
            if (MainConfig.getInstance2().isUseServerConnectionGroups()) {
                // With server groups, a search starts for this configuration if it is the selected
                // tab's group, or if the selected group is no longer configured. Example: selected
                // "A", change for "B" while "A" still exists: no search; change for "A": search
                // "A"; "A" removed: search "B".
                boolean containsGroup = planner.groupConfigurations
                        .containsGroup(planner.tabbedAdapter.getSelectedGroupId());
                if (containsGroup) {
                    if (configuration.getId().equals(planner.tabbedAdapter.getSelectedGroupId())) {
                        planner.searchConnections(configuration.getId());
                    }
                } else {
                    planner.searchConnections(configuration.getId());
                }
            } else {
                // Without server groups, a search starts only while no tab is selected yet (empty
                // or null id).
                if (TextUtils.isEmpty(planner.tabbedAdapter.getSelectedGroupId())) {
                    planner.searchConnections(configuration.getId());
                }
            }
        }
        // The message adapters are refreshed in both grouping modes.
        refreshAdapters();
    }

    @Override
    public void onData(byte[] data) {
        // not used here
    }

    @Override
    public void onLoadingStarted() {
        // Group loading start and end switch the planner's pending-search state on and off.
        planner.setPendingSearch(true);
    }

    @Override
    public void onLoadingFinished() {
        planner.setPendingSearch(false);
    }

    @Override
    public void onCancel() {
        // nothing to do here
    }

    /**
     * Feeds the planner's current searchResult to the upper and lower message adapters, either of
     * which may be null; callers set searchResult first so the messages match the listed set.
     */
    final void refreshAdapters() {
        if (planner.upperMessageAdapter != null) {
            planner.upperMessageAdapter.setData(planner.searchResult);
            planner.upperMessageAdapter.refresh();
        }
        if (planner.lowerMessageAdapter != null) {
            planner.lowerMessageAdapter.setData(planner.searchResult);
            planner.lowerMessageAdapter.refresh();
        }
    }
}
