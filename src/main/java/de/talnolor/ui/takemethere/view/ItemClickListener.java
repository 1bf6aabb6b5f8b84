/*
 * Turns a tap on an item view into a tracking event plus a selection callback that carries the
 * item's location and name.
 */
package de.talnolor.ui.takemethere.view;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

class ItemClickListener implements View.OnClickListener {
    final TakeMeThereView owner;

    ItemClickListener(TakeMeThereView takeMeThereView) {
        owner = takeMeThereView;
    }

    @Override
    public void onClick(View v) {
        // Taps on other views, or taps while no selection listener is set, are ignored, so no
        // tracking event is sent for them either.
        if (v instanceof TakeMeThereItemView && owner.listener != null) {
            TrackingManager.trackEvent("takemethere-selected", new TrackingParam("type", owner.trackingType));
            TakeMeThereItemView item = (TakeMeThereItemView) v;
            owner.listener.onItemSelected(v, item.getItem().getLocation(), item.getItem().getName());
        }
    }
}
