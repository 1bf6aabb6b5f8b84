/*
 * Handles a click on a car-sharing entry. It records a tracking event that names the leg's first
 * value as provider, then asks ContextUtils to launch the app given by the leg's filter target.
 */
package de.talnolor.ui.view;

import android.view.View;

import de.talnolor.data.TransportLeg;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ContextUtils;

/**
 * Leitet den Klick auf ein Car-Sharing-Angebot weiter
 */
class CarSharingClickListener implements View.OnClickListener {
    final DynamicDataGridLayout layout;
    final TransportLeg item;

    CarSharingClickListener(DynamicDataGridLayout layout, TransportLeg item) {
        this.layout = layout;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("map-car-sharing-inter-app-button-clicked", new TrackingParam("provider", item.getFirstValue()));
        // The launch uses the owning layout's context rather than the clicked view's.
        ContextUtils.launchApp(layout.getContext(), item.getFilter().getTarget(), true);
    }
}
