/*
 * Save button handler: writes the edited options back to the listener's request, then returns to
 * the parent screen; applying must happen before leaving.
 */
package de.talnolor.ui.stationtable.screen;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final StationTableOptionsFragment owner;

    SaveClickListener(StationTableOptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.applyOptions();
        owner.returnToPrevious();
    }
}
