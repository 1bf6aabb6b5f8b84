/*
 * Forwards navigation events from a BaseNavigationManager to a NavigateMapContent, writing
 * straight into its package-visible fields. register and unregister add this object to the manager
 * or remove it, and the content calls them as it attaches to or detaches from its window. On a
 * connection update it copies the route and request into the content and the pager before turning
 * to the current page; every event ends by refreshing the resume button.
 */
package de.talnolor.navigation.map;

import de.talnolor.navigation.events.BaseNavigationManager;
import de.talnolor.navigation.events.NavigationEvent;
import de.talnolor.navigation.events.NavigationEventListener;

/**
 * Listener which receives navigation events to inform the NavigateMapContent
 */
class ContentNavigationListener implements NavigationEventListener {
   final NavigateMapContent content;
   private final BaseNavigationManager navigationManager;

   public ContentNavigationListener(NavigateMapContent content, BaseNavigationManager navigationManager) {
      this.content = content;
      this.navigationManager = navigationManager;
   }

   public void register() {
      navigationManager.addEventListener(this);
   }

   public void unregister() {
      navigationManager.removeEventListener(this);
   }

   @Override
   public boolean onNavigationEvent(NavigationEvent event) {
      switch (event) {
         case CONNECTION_UPDATED:
            content.connection = navigationManager.getRoute();
            content.connectionInfo = navigationManager.getRequest();

            if (content.pagerAdapter != null) {
               content.pagerAdapter.setConnection(content.connection);
            }

            content.updateCurrentPage();
            break;

         case TRIP_START:
            content.updateCurrentPage();
            break;
      }
      content.updateResumeButton();
      return true;
   }

   /**
    * Progress only moves the pager; updateCurrentPage does nothing while paused or not navigating.
    */
   @Override
   public void onProgressChanged(int sectionIndex, int stopIndex) {
      content.updateCurrentPage();
   }
}
