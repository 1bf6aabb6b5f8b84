package de.talnolor.navigation.map;

import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.navigation.NavigationStateListener;
import de.talnolor.navigation.events.BaseNavigationManager;

/**
 * Handle navigation change events from the NavigationManagerProvider.
 * Show the route on the map and initialize the content.
 */
class NavigationManagerCallback implements NavigationStateListener {
   final NavigateMapScreen screen;

   NavigationManagerCallback(NavigateMapScreen navigateMapScreen) {
      screen = navigateMapScreen;
   }

   @Override
   public void onNavigationChanged(BaseNavigationManager manager) {
      // The marker is only added for screens built without a connection, and only once the manager
      // has a route.
      if (screen.showRouteOnMap && manager.getRoute() != null) {
         AbstractMapLayer marker = screen.addJourney(manager.getRoute());
         screen.zoomToOverlayItem(marker, false);
      }

      ((NavigateMapContent) screen.mapContent).startNavigation(screen, manager);
   }
}
