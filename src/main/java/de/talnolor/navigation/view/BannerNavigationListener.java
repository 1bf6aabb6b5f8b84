/*
 * Keeps the navigation banner in step with the navigation manager. State changes and stop or
 * arrival events hide the banner. Start and update events show it only if the banner is enabled.
 * Progress changes rebuild the instruction text from the manager's current route. Every visibility
 * change goes through postVisibility, and VisibilityRunnable also requires background mode.
 */
package de.talnolor.navigation.view;

import android.support.annotation.Nullable;

import de.talnolor.data.Connection2;
import de.talnolor.navigation.NavigationUtils;
import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;
import de.talnolor.navigation.events.NavigationState;
import de.talnolor.navigation.events.NavigationStateListener;

class BannerNavigationListener implements NavigationStateListener, NavigationEventListener {

    final NavigationBannerView banner;
    private final BaseNavigationManager navigationService;

    public BannerNavigationListener(NavigationBannerView banner, BaseNavigationManager navigationService) {
        this.banner = banner;
        this.navigationService = navigationService;
    }

    @Override
    public void onStateChanged(NavigationState navigationState, @Nullable String message) {
        // Any state change hides the banner, whatever the state or message.
        banner.postVisibility(false);
    }

    /**
     * Updates the visibility of the banner for the given event.
     */
    @Override
    public boolean onNavigationEvent(NavigationEvent event) {
        switch (event) {
            case NAVIGATION_STARTED:
            case CONNECTION_UPDATED:
                // Shows the banner only if it is enabled; VisibilityRunnable still hides it
                // outside background mode.
                banner.postVisibility(banner.bannerEnabled);
                break;
            case DESTINATION_REACHED:
            case NAVIGATION_STOPPED:
                banner.postVisibility(false);
                break;
            default:
                break;
        }
        // Returns true for every event, handled or not.
        return true;
    }

    @Override
    public void onProgressChanged(int currentSection, int progress) {
        Connection2 connection = navigationService.getRoute();
        // Reads the route on each call, so text built after a route update uses the new
        // connection.
        String instructionText = NavigationUtils.getBannerText(banner.getContext(), connection, currentSection, progress);
        banner.instructionView.setText(instructionText);
    }
}
