/*
 * Click handler for the date button; it opens the same date picker as the header's date chip.
 */
package de.talnolor.ui.events;

import android.view.View;

class DateClickListener implements View.OnClickListener {

    final EventOverviewFragment fragment;

    DateClickListener(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.headerController.openDatePicker();
    }

}
