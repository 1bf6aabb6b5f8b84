/*
 * Flips live map mode on the referenced BasicMapScreen on each click, then refreshes the button's
 * look; when the reference is unset or empty only the look is refreshed.
 */
package de.talnolor.maps.view;

import android.view.View;

import de.talnolor.maps.screen.BasicMapScreen;

class LiveMapButtonClickListener implements View.OnClickListener {

    final LiveMapButton button;

    LiveMapButtonClickListener(LiveMapButton liveMapButton) {
        button = liveMapButton;
    }

    @Override
    public void onClick(View v) {
        BasicMapScreen mapScreen = null;

        if (button.screenReference != null) {
            mapScreen = button.screenReference.get();
        }

        if (mapScreen != null) {
            mapScreen.refreshMapMode(mapScreen.isLiveMapEnabled() ? false : true);
        }

        button.updateAppearance();
    }

}
