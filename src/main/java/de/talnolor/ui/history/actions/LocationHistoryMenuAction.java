/*
 * Shows a popup menu for a tapped history location. From the menu, the location can serve as a
 * trip start, a trip destination, or the subject of a departure and arrival board. Choices are
 * handled by LocationMenuItemListener.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;

public class LocationHistoryMenuAction extends LocationHistoryAction {

	public LocationHistoryMenuAction(AppHost app) {
		super(app);
	}
	
	@Override
	protected void onLocationSelected(@NonNull View view, Location2 location) {
        // Show popup menu
        PopupMenu menu = new PopupMenu(app.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.haf_history_location_select_menu, menu.getMenu());

        // Initialise
        MenuItem arrivalDepartureItem = menu.getMenu().findItem(R.id.menu_show_departure_arrival);
        // The board entry stays visible only for locations whose type is 1; the null check covers
        // a menu resource that lacks the item.
        if (arrivalDepartureItem != null && location.getType() != 1) {
            arrivalDepartureItem.setVisible(false);
        }

        // Set listeners
        menu.setOnMenuItemClickListener(new LocationMenuItemListener(this, location));
        menu.show();
	}

}
