package de.talnolor.ui.screens;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final JourneyDetailsContentFragment outer;

    DetailsClickListener(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // Any click opens the map through the navigator.
        outer.navigator.openMap();
    }
}
