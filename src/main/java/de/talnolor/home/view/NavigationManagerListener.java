/*
 * Receives the current navigation manager and stores it on the dashboard view. It then hands the
 * manager to the current and next section models, which are asked to refresh at once only if
 * navigation has already started.
 */
package de.talnolor.home.view;

import de.talnolor.navigation.NavigationStateListener;
import de.talnolor.navigation.events.BaseNavigationManager;

/**
 * Handle the navigation manager
 */
class NavigationManagerListener implements NavigationStateListener {

    final HomeModuleDashboardView dashboardView;

    NavigationManagerListener(HomeModuleDashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public void onNavigationChanged(BaseNavigationManager navigationManager) {
        dashboardView.navigationManager = navigationManager;

        // Assign the new navigation manager
        dashboardView.currentSectionModel.setNavigationManager(dashboardView.navigationManager);
        dashboardView.nextSectionModel.setNavigationManager(dashboardView.navigationManager);

        if (dashboardView.navigationManager.isStarted()) {
            dashboardView.currentSectionModel.notifyChange();
            dashboardView.nextSectionModel.notifyChange();
        }
    }
}
