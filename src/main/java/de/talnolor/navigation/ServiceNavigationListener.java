/*
 * Update listener passed to loadRoute by NavigationService. When the app's navigation mode is
 * BACKGROUND, it starts navigation right away without an activity host. Update errors trigger no
 * action.
 */
package de.talnolor.navigation;

import android.support.annotation.Nullable;

import de.talnolor.app.ActivityHost;
import de.talnolor.app.BackgroundMode;
import de.talnolor.app.AppConfig2;
import de.talnolor.navigation.events.UpdateListener;

class ServiceNavigationListener implements UpdateListener {
    final NavigationService service;

    ServiceNavigationListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public void onUpdate() {
        if (AppConfig2.getInstance().getNavigationMode() == BackgroundMode.BACKGROUND) {
            // The cast chooses the startNavigation overload that takes an ActivityHost, passing
            // null since the service has no activity.
            service.navigationManager.startNavigation((ActivityHost) null);
        }
    }

    @Override
    public void onUpdateError(@Nullable String s) {

    }
}
