package de.talnolor.maps.screen;

import android.view.View;

/**
 * Minimize button of the expanded map: collapses the map back into the input layout.
 */
class CloseMapClickListener implements View.OnClickListener {

    final ExpandableMapScreen screen;

    CloseMapClickListener(ExpandableMapScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.setExpanded(false);
    }
}
