package de.talnolor.ui.planner.details;

import de.talnolor.navigation.NavigationStateListener;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.BaseNavigationManager;

class NavigationStartListener implements NavigationStateListener {
    final ConnectionPage owner;

    NavigationStartListener(ConnectionPage owner) {
        this.owner = owner;
    }

    /**
     * Rewires the navigation views to the new manager. The banner is active only for a non-null,
     * unexpired connection, and a fresh progress tracker is bound.
     */
    @Override
    public void onNavigationChanged(BaseNavigationManager manager) {
        owner.navigationView.setNavigateListener(new NavigateClickListener(owner, manager));
        owner.navigationBanner.setActive(owner.connection != null && !NavigationUtils.isNavigationExpired(owner.connection));
        owner.navigationView.attachBanner(owner.navigationBanner);
        owner.navigationTracker = new NavigationStateListener(owner);
        owner.navigationTracker.bind(manager);
        // The title is only shown here, never hidden.
        if (ConnectionPage.shouldStartNavigation(owner, manager))
            owner.navigationTitle.setVisible(true);
    }
}
