/*
 * Sends the choices from the my-train popup menu to MyTrainFragment for the leg the menu was
 * opened on.
 */
package de.talnolor.ui.screens;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Leg;

class TrainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final TrainMenuShower menuHelper;
    final Leg myTrain;

    TrainMenuItemListener(TrainMenuShower trainMenuShower, Leg leg) {
        this.menuHelper = trainMenuShower;
        this.myTrain = leg;
    }

    @Override // android.support.v7.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem item) {
        // Departure and arrival both open the station board and differ only in the isDeparture
        // flag. Every handled item returns true.
        if (item.getItemId() == R.id.menu_show_departure) {
            this.menuHelper.fragment.navigateTo(this.myTrain, true);
            return true;
        } else if (item.getItemId() == R.id.menu_show_arrival) {
            this.menuHelper.fragment.navigateTo(this.myTrain, false);
            return true;
        } else if (item.getItemId() == R.id.menu_take_location_as_start) {
            this.menuHelper.fragment.openConnectionRequest(this.myTrain);
            return true;
        } else if (item.getItemId() != R.id.menu_show_info) {
            return false;
        } else {
            this.menuHelper.fragment.showLocationInfo(this.myTrain);
            return true;
        }
    }
}
