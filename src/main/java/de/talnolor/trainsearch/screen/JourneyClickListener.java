/*
 * Opens the details of a tapped search result from the overview list, pushed with request code 7.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.data.Connection;

class JourneyClickListener implements AdapterView.OnItemClickListener {
    final TrainSearchOverviewScreen screen;

    JourneyClickListener(TrainSearchOverviewScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object selectedItem = screen.adapter.getItem(position);
        // The type check skips the empty-list placeholder, for which getItem returns null, as well
        // as any item that is not a Connection.
        if (selectedItem instanceof Connection) {
            screen.openJourney((Connection) selectedItem, screen, 7);
        }
    }
}
