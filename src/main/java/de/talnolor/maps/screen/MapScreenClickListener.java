package de.talnolor.maps.screen;

import android.view.View;

/**
 * Search button of the expandable map: opens the location search whose result is focused on the
 * map.
 */
class MapScreenClickListener implements View.OnClickListener {

    final ExpandableMapScreen screen;

    MapScreenClickListener(ExpandableMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPickerDialog();
    }
}
