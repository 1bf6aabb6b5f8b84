/*
 * Click listener for the earlier or the later button, chosen by the later flag. It tracks the
 * press, then asks the current request to page backward or forward.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.request.connection.ConnectionAction;
import de.talnolor.tracking.TrackingManager;

/**
 * Listener for the earlier and later button clicks.
 */
class EarlierLaterListener implements View.OnClickListener {
    final ConnectionOverviewScreen planner;
    boolean later;

    EarlierLaterListener(ConnectionOverviewScreen planner, boolean later) {
        this.planner = planner;
        this.later = later;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent(this.later ? "tripplanner-overview-later-pressed" : "tripplanner-overview-earlier-pressed");
        // With no request or no result there is nothing to page from, so the scroll limit error is
        // shown instead.
        if (planner.connectionRequest == null || planner.searchResult == null) {
            planner.showScrollLimitError();
            return;
        }
        // Loading is set before paging, with SCROLL_DOWN for later and SCROLL_UP for earlier, the
        // actions ConnectionRequestListener routes to its scroll handling.
        planner.setLoading(true,
                later ? ConnectionAction.SCROLL_DOWN : ConnectionAction.SCROLL_UP);
        if (later) {
            planner.connectionRequest.scrollForward();
        } else {
            planner.connectionRequest.scrollBackward();
        }
    }
}
