/*
 * Replays a saved or favourite connection search from the history list. The entry's request is
 * copied, reset to the configured request variant and cleared of its vn parameter, and then handed
 * to the shared navigation helper.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;

public class ConnectionHistorySearchAction implements HistoryItemClickListener {
    private AppHost app;

    public ConnectionHistorySearchAction(AppHost app) {
        this.app = app;
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull HistoryEntry entry) {
        if (!(entry instanceof ConnectionItem)) {
            return;
        }

        ConnectionItem it = (ConnectionItem) entry;
        // Tracking
        TrackingManager.trackEvent(it.isMarked() ? "favorite-connection-selected" : "history-connection-selected");

        // The copy keeps the stored history item unchanged when the variant and vn parameter are
        // overwritten below.
        ConnectionRequest request = new ConnectionRequest(it.getRequest());
        // If DEFREQTYPE is not configured, the variant falls back to "DEFAULT".
        String requestType = AppConfig.getInstance().getString("DEFREQTYPE", "DEFAULT");
        request.setRequestVariant(requestType);
        request.setVnParameter(null, false);

        HistoryNavigation.startConnection(app, request);
    }

}
