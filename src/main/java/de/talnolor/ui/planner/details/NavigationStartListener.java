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
     * Rewires the navigate button to the new manager. Navigation is offered only for a non-null,
     * unexpired connection, and a fresh state tracker is bound.
     */
    @Override
    public void onNavigationChanged(BaseNavigationManager manager) {
        owner.quickActions.setNavigateListener(new NavigateClickListener(owner, manager));
        owner.quickActionConfig.setEnabledFlag(owner.connection != null && !NavigationUtils.isNavigationExpired(owner.connection));
        owner.quickActions.updateButtons(owner.quickActionConfig);
        owner.navigationTracker = new de.talnolor.ui.planner.details.NavigationStateListener(owner);
        owner.navigationTracker.attach(manager);
        // The map entry is only switched to the navigation map here, never back.
        if (owner.isNavigationAllowed(manager))
            owner.actionMenu.setNavigateToMap(true);
    }
}
