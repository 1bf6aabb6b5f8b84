/*
 * Receives the navigation manager once the navigation service is bound.
 */
package de.talnolor.navigation;

import de.talnolor.navigation.events.BaseNavigationManager;

public interface NavigationStateListener {
    void onNavigationChanged(BaseNavigationManager state);
}
