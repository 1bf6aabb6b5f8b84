/*
 * Flips the static dropDownInitExpand flag, which all ConnectionRequestScreen instances share. It
 * then updates the drop-down header to the new state, passing true as the second argument.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class ToggleExpandClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    ToggleExpandClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        ConnectionRequestScreen.dropDownInitExpand = !ConnectionRequestScreen.dropDownInitExpand;
        planner.updateDropDownHeader(ConnectionRequestScreen.dropDownInitExpand, true);
    }
}
