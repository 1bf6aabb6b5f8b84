/*
 * Main-thread step that shows or hides the swipe-refresh spinner and turns the list's empty view
 * off while loading.
 */
package de.talnolor.ui.screens;

import android.util.TypedValue;

class SetRefreshingRunnable implements Runnable {
    final NearbyLocationsScreen screen;
    final boolean refreshing;

    SetRefreshingRunnable(NearbyLocationsScreen screen, boolean refreshing) {
        this.screen = screen;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        // The empty view is off during a load so its text does not show over a list that is still
        // filling.
        screen.resultList.setEmptyViewEnabled(!refreshing);

        // The spinner changes only when its state differs and the fragment is added, since
        // getResources needs an attached fragment; the offset places it 24 dp down.
        if (screen.swipeRefresh != null && screen.swipeRefresh.isRefreshing() != refreshing && screen.isAdded()) {
            screen.swipeRefresh.setProgressViewOffset(false, 0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, screen.getResources().getDisplayMetrics()));
            screen.swipeRefresh.setRefreshing(refreshing);
        }
    }
}
