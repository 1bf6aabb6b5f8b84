/*
 * Opens a map for one route of a perl section when its line is clicked. It does nothing when the
 * adapter has no points for the route. When ContextUtils.trackingFlag is set, the map handler gets
 * the points and the route's start point. Otherwise a new map screen is built with the journey,
 * the points and the start point, then pushed on the fragment stack.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.data.GeoPoint;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;
import de.talnolor.utils.ContextUtils;

class LineClickListener implements View.OnClickListener {
    final PerlSectionAdapter adapter;
    /**
     * Index into the route list of the adapter's item, fixed when the line view is built.
     */
    private int index;

    LineClickListener(PerlSectionAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(final View v) {
        GeoPoint[] line = adapter.getStopTimes(index);
        if (line != null) {
            // The route's start point, or null when it cannot be found; it is then simply not
            // selected.
            GeoPoint lastStopLoc = adapter.getStopTime(index);
            if (ContextUtils.trackingFlag) {
                adapter.app.getMapHandler().onMapSelected(new MapOptions().setInteractive(false).setPoints(line));
                if (lastStopLoc != null) {
                    adapter.app.getMapHandler().onDataChanged(lastStopLoc);
                }
            } else {
                // The map screen is attached to the current fragment and pushed relative to it.
                TalnolorFragment parent = adapter.app.getFragmentStackManager().getFragment(true);
                BasicMapScreen mapScreen = new BasicMapScreen(adapter.app, parent);
                mapScreen.addJourney(adapter.connection);
                mapScreen.executeCommand(new MapOptions().setInteractive(false).setPoints(line));
                if (lastStopLoc != null) {
                    mapScreen.selectCoordinate(lastStopLoc);
                }
                adapter.app.getFragmentStackManager().pushFragmentAt(mapScreen, parent, 7);
            }
        }
    }
}
