/*
 * On click, tracks a navigate-pressed event and then starts navigation with the manager fixed at
 * construction. The true flag is passed on to page.startNavigation.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.tracking.TrackingManager;

/**
 * Starts the navigation when the navigate button is clicked.
 */
class NavigateClickListener implements View.OnClickListener {

    final ConnectionPage page;
    private final BaseNavigationManager navigation;

    public NavigateClickListener(ConnectionPage page, BaseNavigationManager navigation) {
        this.page = page;
        this.navigation = navigation;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("navigate-pressed");
        page.startNavigation(navigation, true);
    }
}
