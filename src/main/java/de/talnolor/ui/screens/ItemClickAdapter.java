/*
 * Routes clicks in the stop list. A tap on a stop's reminder button sets a reminder for that
 * position, and any other tap goes to the fragment's listener together with the stop at that
 * position.
 */
package de.talnolor.ui.screens;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.ItemClickCallback;

class ItemClickAdapter implements ItemClickCallback {
    final JourneyDetailsContentFragment outer;

    ItemClickAdapter(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(ViewGroup parent, View child, int id) {
        if (child != null && child.getId() == R.id.button_journey_location_abo) {
            outer.setReminder(id);
        } else if (outer.listener != null) {
            outer.listener.onJourneyItemClicked(outer.stopsAdapter.getStopAt(id, parent), child);
        }
    }
}
