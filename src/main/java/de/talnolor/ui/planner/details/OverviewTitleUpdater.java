/*
 * Runnable that sets the host activity's title to the connection overview heading from the
 * planner's context.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;

/**
 * Sets the overview title.
 */
class OverviewTitleUpdater implements Runnable {
    final ConnectionOverviewScreen planner;

    OverviewTitleUpdater(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void run() {
        planner.talnolorContext.getActivity().setTitle(planner.getContext().getString(R.string.haf_title_conn_overview));
    }
}
