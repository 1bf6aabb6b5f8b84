/*
 * Turns connection request events into updates of a group's rows and controls. Starting an action
 * shows the loading view and hides the scroll buttons. A loaded set is put into the adapter and
 * rebuilt into rows, with an optional date hint on top. Finishing hides the loading view and then
 * either shows a no-connection footer or brings the scroll buttons back. Errors become a toast or
 * a message row, depending on whether a connection set is already shown.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.data.request.connection.NoOpConnectionListener;
import de.talnolor.ui.planner.details.ConnectionOverviewScreen;
import de.talnolor.ui.view.ConnectionHintView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;

import java.util.List;

class ConnectionRequestListener extends NoOpConnectionListener {

    final ConnectionGroupController controller;

    ConnectionRequestListener(ConnectionGroupController controller) {
        this.controller = controller;
    }

    /**
     * The two error callbacks differ only in how the message text is built; showError decides how
     * it is presented.
     */
    @Override
    public void onConnectionError(TalnolorNetworkException ex) {
        showError(ErrorMessages.getNetworkErrorMessage(controller.planner.getContext(), ex));
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo) {
        showError(ErrorMessages.getRequestErrorMessage(controller.planner.getContext(), errorInfo));
    }

    @Override
    public void onAction(ConnectionAction action) {
        controller.itemProvider.setLoadingVisible(true);
        controller.setScrollButtonsVisible(false);
    }

    /**
     * Rows are rebuilt from the adapter. If that gives none, the header text says there is no
     * connection and only the footer is shown. Otherwise the built rows are not shown here, and
     * only the scroll buttons come back.
     */
    @Override
    public void onActionDone(ConnectionAction action) {
        controller.itemProvider.setLoadingVisible(false);
        List<View> items = controller.buildItems(controller.connectionAdapter);
        if (items.isEmpty()) {
            controller.connectionAdapter.setHeaderText(controller.planner.getContext().getText(R.string.haf_no_connection));
            items.add(controller.connectionAdapter.getFooterView(null));
            controller.showItems(items);
        } else {
            controller.setScrollButtonsVisible(true);
        }
    }


    @Override
    public void onActionLoaded(ConnectionAction action, ConnectionSet2 connectionSet) {
        // The adapter must hold the new set before buildItems runs, because the rows are built
        // from it.
        controller.connectionAdapter.setConnection(connectionSet);
        controller.connectionAdapter.setHasExtraHints(controller.configuration.isViaAddressAllowed());

        updateScrollButtons(connectionSet);

        List<View> items = controller.buildItems(controller.connectionAdapter);
        // The hint requires request options and a flag that defaults to true. A missing search
        // date falls back to new TalnolorDateTime(). The hint goes above all rows.
        if (connectionSet.getRequestOptions() != null && AppConfig2.getInstance3().getBoolean("OVERVIEW_SHOW_HINT_NO_CON_FOUND_SEARCH_DATE", true)) {
            TalnolorDateTime searchDate = connectionSet.getRequestOptions().getDate() == null ? new TalnolorDateTime() : connectionSet.getRequestOptions().getDate();
            if (!ConnectionChecksums.hasStopAt(searchDate, connectionSet)) {
                ConnectionHintView hintView = new ConnectionHintView(controller.planner.getContext());
                hintView.setHintText(R.string.haf_no_connection_date_of_search);
                hintView.setDateText(searchDate);
                items.add(0, hintView);
            }
        }
        controller.showItems(items);
    }

    @Override
    public void onConnectionLoaded(Connection2 reference, ConnectionSet2 connectionSet) {
        if (connectionSet != null) {
            // a single refreshed connection rebuilds the whole group
            onActionLoaded(ConnectionAction.REFRESH_SINGLE, connectionSet);
        }
    }

    /**
     * A button is shown only when the configuration allows first/last and there is no previous (or
     * next) set, or no set at all. Example: allowed, getPrevious() non-null and getNext() null
     * gives first hidden and last shown.
     */
    private void updateScrollButtons(ConnectionSet2 connectionSet) {
        controller.itemProvider.setFirstEnabled(controller.configuration.isFirstLastAllowed() && (connectionSet == null || connectionSet.getPrevious() == null));
        controller.itemProvider.setLastEnabled(controller.configuration.isFirstLastAllowed() && (connectionSet == null || connectionSet.getNext() == null));
    }

    /**
     * If a set is already shown, the message appears as a toast, but only when the top screen is a
     * ConnectionOverviewScreen; on any other screen nothing happens. If no set is shown,
     * NoConnectionTask replaces the rows with the message.
     */
    private void showError(String msg) {
        if (controller.connectionAdapter.getConnection() != null) {
            if (controller.planner.getFragmentStackManager().getFragment(false) instanceof ConnectionOverviewScreen) {
                controller.setScrollButtonsVisible(true);
                controller.itemProvider.setLoadingVisible(false);
                ContextUtils.runOnMainThread(new ShowMessageTask(this, msg));
            }
        } else {
            ContextUtils.runOnMainThread(new NoConnectionTask(this, msg));
        }
    }

}
