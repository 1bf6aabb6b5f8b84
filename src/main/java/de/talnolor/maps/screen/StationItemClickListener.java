/*
 * When map modes exist, a tap on a station row focuses the map on that station and selects the
 * current map mode again.
 */
package de.talnolor.maps.screen;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.data.Location2;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    final StationListFragment fragment;

    StationItemClickListener(StationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Checked again here, although the fragment registers this listener only when modes exist.
        if (fragment.mapSettings.hasMapModes()) {
            Location2 selectedStation = fragment.adapter.getItemAt(position).getPoint();
            fragment.mapScreen.focusLocation(selectedStation, true);
            fragment.mapSettings.selectMode(fragment.mapSettings.getSelectedMode());
        }
    }
}
