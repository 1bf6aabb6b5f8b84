/*
 * Receives the result of the location search opened by showPickerDialog and posts a
 * SelectionRunnable on the main thread to apply it, together with the requesting fragment; the
 * reason code is ignored.
 */
package de.talnolor.maps.screen;

import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;

class SelectionCallback implements ResultListener {

    final ExpandableMapScreen screen;
    final TalnolorFragment request;

    SelectionCallback(ExpandableMapScreen screen, TalnolorFragment request) {
        this.screen = screen;
        this.request = request;
    }

    @Override
    public void onResult(Location2 location, int reason) {
        this.screen.postOnMainThread(new SelectionRunnable(this, location));
    }
}
