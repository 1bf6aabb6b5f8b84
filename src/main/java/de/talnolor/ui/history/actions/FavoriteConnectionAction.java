/*
 * Starts a departure or arrival board search from a saved request item. The stored request is
 * copied with its date cleared and passed to the shared location-request launcher.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.RequestItem;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;

public class FavoriteConnectionAction implements HistoryItemClickListener {

    private AppHost app;

    public FavoriteConnectionAction(AppHost app) {
        this.app = app;
    }

    @Override
    public void onItemClick(@NonNull View view, @NonNull HistoryEntry entry) {
        if (!(entry instanceof RequestItem)) {
            return;
        }

        RequestItem it = (RequestItem) entry;
        // Tracking
        if (it.isMarked()) {
            TrackingManager.trackEvent("use-favorite");
        }

        StationBoardRequest requestItem = new StationBoardRequest(it.getRequest());
        // With the date cleared, a replayed favourite searches from the present time instead of
        // the time it was saved with.
        requestItem.setDate(null);

        HistoryNavigation.startLocationRequest(app.getActivity(), app.getFragmentStackManager(), app.getPermissionHandler(), requestItem);
    }

}
