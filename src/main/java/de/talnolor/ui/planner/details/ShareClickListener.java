/*
 * Handles a share tap on a connection page by logging a tracking event and then opening the page's
 * share dialog.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class ShareClickListener implements View.OnClickListener
{
    final ConnectionPage owner;

    ShareClickListener(ConnectionPage owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        TrackingManager.trackEvent("share-pressed", new TrackingParam[0]);
        owner.showShareDialog();
    }
}
