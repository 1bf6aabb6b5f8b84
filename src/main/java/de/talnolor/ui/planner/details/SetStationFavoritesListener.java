/*
 * Marks the departure and arrival locations of each leg of the page's connection as station
 * favorites, but only locations whose getType() returns 1.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.JourneySection;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;

/**
 * Stores the departure and arrival stations of all sections as favorites.
 */
class SetStationFavoritesListener implements View.OnClickListener {

    final ConnectionPage page;

    SetStationFavoritesListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < page.connection.getLegCount(); i++) {
            JourneySection section = page.connection.getSection(i);
            Location2 station = section.getDeparture().getLocation();
            // Each end of a leg is checked separately, so 2 legs lead to up to 4
            // setStationFavorite calls.
            if (station.getType() == 1) {
                Favorites.setStationFavorite(station, true);
            }
            station = section.getArrival().getLocation();
            if (station.getType() == 1) {
                Favorites.setStationFavorite(station, true);
            }
        }
    }
}
