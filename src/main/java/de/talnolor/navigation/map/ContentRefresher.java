package de.talnolor.navigation.map;

/**
 * A runnable to rebuild the pager and update the current page of the content.
 */
class ContentRefresher implements Runnable {
   final NavigateMapContent content;

   ContentRefresher(NavigateMapContent content) {
      this.content = content;
   }

   @Override
   public void run() {
      // The pager is rebuilt only once startNavigation has set a manager. updateCurrentPage
      // returns early without one anyway.
      if (content.navigationManager != null) {
         content.setupPager();
      }
      content.updateCurrentPage();
   }
}
