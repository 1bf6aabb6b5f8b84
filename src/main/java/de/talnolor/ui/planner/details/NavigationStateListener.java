/*
 * Keeps the navigate quick action and the map entry of the action menu in step with navigation
 * state. attach registers with a manager and syncs the buttons at once. detach needs a prior
 * attach, because it unregisters from that stored manager. A connection update first refreshes the
 * push button, then falls through to the same button update used for navigation start and stop.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

/**
 * Updates the buttons in response to navigation events.
 */
class NavigationStateListener implements NavigationEventListener {

    final ConnectionPage page;
    private BaseNavigationManager navigation;

    NavigationStateListener(ConnectionPage page) {
        this.page = page;
    }

    public void attach(BaseNavigationManager navigation) {
        this.navigation = navigation;
        navigation.addEventListener(this);
        updateButtons();
    }

    public void detach() {
        navigation.removeEventListener(this);
    }

    @Override
    public boolean onNavigationEvent(NavigationEvent event) {
        switch (event) {
            case CONNECTION_UPDATED:
                page.quickActions.setPushButtonState(page.hasPushSubscription());
            case NAVIGATION_STARTED:
            case NAVIGATION_STOPPED:
                updateButtons();
                break;
        }
        // Every event is reported as handled.
        return true;
    }

    private void updateButtons() {
        boolean navigating = page.isNavigationAllowed(navigation);
        page.quickActions.setNavigateButtonState(navigating);
        page.actionMenu.setNavigateToMap(navigating);
    }

    @Override
    public void onProgressChanged(int progress, int progressMax) {

    }
}
