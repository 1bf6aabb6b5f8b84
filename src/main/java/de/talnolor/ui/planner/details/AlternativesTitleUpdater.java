/*
 * Runnable that sets the host activity's title to the SOT alternatives heading, reading the string
 * through the planner's context each time it runs.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

/**
 * Sets the SOT alternatives title.
 */
class AlternativesTitleUpdater implements Runnable {
    final ConnectionOverviewScreen planner;

    AlternativesTitleUpdater(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        planner.talnolorContext.getActivity().setTitle(planner.getContext().getString(R.string.haf_sot_alternatives_head));
    }
}
