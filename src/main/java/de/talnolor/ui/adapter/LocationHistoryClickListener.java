/*
 * Forwards a click on a location history row to the owning adapter's listener, passing the row's
 * place. The listener is read when the click happens, so one set later still gets clicks. Clicks
 * with no listener, or on another view type, are ignored.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.history.view.LocationHistoryItemView;

class LocationHistoryClickListener implements View.OnClickListener {

    final LocationHistoryAdapter owner;

    LocationHistoryClickListener(LocationHistoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null && view instanceof LocationHistoryItemView) {
            LocationHistoryItemView locView = (LocationHistoryItemView) view;
            Location2 location = locView.getHistoryItem().getPlace();
            owner.listener.onHistoryItemClick(location);
        }
    }
}
