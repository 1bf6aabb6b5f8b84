/*
 * Handles the dialog's neutral "deactivate" button: it reports a null journey to the dialog's
 * callback, then returns to the fragment the dialog was opened from.
 */
package de.talnolor.maps.screen;

import android.content.DialogInterface;

class MapDeactivateClickListener implements DialogInterface.OnClickListener {
    final MapDeactivateDialog owner;

    MapDeactivateClickListener(MapDeactivateDialog screen) {
        this.owner = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The null journey is sent with true before the parent screen is pushed at position 9,
        // with the same fragment passed as both arguments.
        owner.mainScreen.onJourneySelected(null, true);
        owner.talnolorContext.getFragmentStackManager().pushFragmentAt(owner.parentScreen2, owner.parentScreen2, 9);

    }
}
