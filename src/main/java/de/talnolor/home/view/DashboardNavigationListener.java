/*
 * Forwards every navigation state change, navigation event and progress update to the dashboard
 * view's onDataChanged, so the dashboard updates from its own data. None of the callback arguments
 * are read.
 */
package de.talnolor.home.view;

import android.support.annotation.Nullable;

import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;
import de.talnolor.navigation.events.NavigationState;
import de.talnolor.navigation.events.NavigationStateListener;

/**
 * Notifies the dashboard of navigation changes.
 */
class DashboardNavigationListener implements NavigationStateListener, NavigationEventListener {

    final HomeModuleDashboardView dashboardView;

    DashboardNavigationListener(HomeModuleDashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    @Override
    public void onStateChanged(NavigationState newState, @Nullable String message) {
        dashboardView.onDataChanged();
    }

    @Override
    public boolean onNavigationEvent(NavigationEvent navEvent) {
        dashboardView.onDataChanged();
        // Every event is reported as handled, whatever its kind.
        return true;
    }

    @Override
    public void onProgressChanged(int progress, int maximum) {
        dashboardView.onDataChanged();
    }

}
