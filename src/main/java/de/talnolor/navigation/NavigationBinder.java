/*
 * Binder that NavigationService.onBind hands to clients. A bound caller in the same process casts
 * to it and reads the service's navigation manager directly.
 */
package de.talnolor.navigation;

import android.os.Binder;

import de.talnolor.navigation.events.BaseNavigationManager;

public class NavigationBinder extends Binder {
    /* package */ final NavigationService service;

    public NavigationBinder(NavigationService service) {
        this.service = service;
    }

    public BaseNavigationManager getNavigationManager() {
        return service.navigationManager;
    }
}
