/*
 * Pauses navigation when the user moves to another card and moves the map to each selected page.
 * NavigateMapContent calls ignoreNextPageSelect before its own setCurrentItem, so only that next
 * selection counts as programmatic; the flag is cleared after every selection. A drag followed by
 * settling marks a swipe, which is tracked when the page is selected.
 */
package de.talnolor.navigation.map;

import android.support.v4.view.ViewPager;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Listens for page changes and tracks if a change occurred due to user input or internally
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
   final NavigateMapContent content;

   private int lastScrollState;
   private boolean dragging;
   private boolean ignoreNextPageSelect;

   PageChangeListener(NavigateMapContent content) {
      this.content = content;
      ignoreNextPageSelect = false;
      dragging = false;
   }

   final void ignoreNextPageSelect() {
      ignoreNextPageSelect = true;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int page) {
      // A selection that was not flagged in advance is taken as the user's, and navigation is
      // paused so the pager stops following it.
      if (!ignoreNextPageSelect && content.navigating) {
         if (content.navigationManager != null) {
            // user manually selected a different page
            content.navigationManager.pauseNavigation();
         }
      }

      if (dragging) {
         TrackingManager.trackEvent("navigation-card-swiped", new TrackingParam[0]);
      }

      content.showRouteForPage(page);

      ignoreNextPageSelect = false;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // dragging is set when a drag turns into settling and cleared when settling ends in idle, so
      // a selection made while settling after a drag counts as a swipe.
      if (lastScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
         dragging = true;
      }
      else if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
         dragging = false;
      }
      lastScrollState = state;
   }
}
