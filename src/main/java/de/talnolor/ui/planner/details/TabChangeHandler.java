/*
 * Tab switch handler for the request screen: dragging is enabled only while the drag_and_drop tab
 * is selected, when the screen has such a layout, and opening the map tab records a screen-view
 * event.
 */
package de.talnolor.ui.planner.details;

import android.widget.TabHost;

import de.talnolor.tracking.TrackingManager;

class TabChangeHandler implements TabHost.OnTabChangeListener {
    final ConnectionRequestScreen planner;

    TabChangeHandler(ConnectionRequestScreen planner) {
        this.planner = planner;
    }


    @Override
    public void onTabChanged(String tabId) {
        if (planner.dragAndDropLayout != null) {
            planner.dragAndDropLayout.setDragEnabled("drag_and_drop".equals(tabId));
        }

        // tabId must not be null here, unlike the comparison above, which tolerates null.
        if (tabId.equals("map")) {
            TrackingManager.trackScreen(planner.getActivity(), "locationsearch-frommap");
        }
    }
}
