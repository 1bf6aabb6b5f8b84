/*
 * Receives the next-section alarm broadcast and asks the manager to start the section that
 * follows.
 */
package de.talnolor.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NextSectionReceiver extends BroadcastReceiver {

    final SimpleNavigationManager manager;

    NextSectionReceiver(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context ctx, Intent data) {

        // The extra holds the section that was current when the alarm was set. If that section
        // already reported arrival, startNextSection has run, so the alarm is ignored. A missing
        // extra yields -1, which never exceeds arrivalSectionIndex, since that is at least -1.
        if (data.getIntExtra("de.talnolor.android.extras.NEXT_SECTION_INDEX", -1) > manager.arrivalSectionIndex) {
            manager.startNextSection();
        }
    }
}
