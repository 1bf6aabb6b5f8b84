/*
 * Opens the planner's time dialog for the overview fragment when the date-time button is clicked.
 */
package de.talnolor.planner.overview;

import android.view.View;

class DateTimeClickListener implements View.OnClickListener {

    final OverviewFragment fragment;

    DateTimeClickListener(OverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actions.showTimeDialog(fragment, true);
    }
}
