/*
 * Holds one history row and binds a location to it by wrapping the location in a new favourite
 * item each time.
 */
package de.talnolor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.ui.history.view.LocationHistoryItemView;

class LocationHistoryViewHolder extends RecyclerView.ViewHolder {

    private LocationHistoryItemView historyView;

    public LocationHistoryViewHolder(View itemView) {
        super(itemView);
        // The cast expects the row to contain a LocationHistoryItemView with this id.
        this.historyView = (LocationHistoryItemView) itemView.findViewById(R.id.view_history_location);
    }

    public void bind(Location2 location) {
        historyView.setHistoryItem(LocationHistoryAdapter.toHistoryItem(location));
    }
}
