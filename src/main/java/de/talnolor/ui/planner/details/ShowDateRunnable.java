/*
 * Fills the hint view with the given date and the hint about no connection on the search date,
 * then makes it visible; with a null hint view, the date is dropped.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;

class ShowDateRunnable implements Runnable {
    final ConnectionOverviewScreen owner;
    final TalnolorDateTime date;

    ShowDateRunnable(ConnectionOverviewScreen owner, TalnolorDateTime date) {
        this.owner = owner;
        this.date = date;
    }

    @Override
    public void run() {
        if (owner.connectionHintView != null) {
            owner.connectionHintView.setDateText(date);
            owner.connectionHintView.setHintText(R.string.haf_no_connection_date_of_search);
            owner.connectionHintView.setVisibility(View.VISIBLE);
        }
    }
}
