/*
 * Replaces the origin text of the take-me result view with the unknown-location string, and does
 * nothing when there is no origin view.
 */
package de.talnolor.home.view;

import de.talnolor.android.sbahnberlin.R;

/**
 * Shows the unknown location text in the origin view.
 */
class ShowLocationUnknownRunnable implements Runnable {

    final HomeModuleTakeMeResultView takeMeView;

    ShowLocationUnknownRunnable(HomeModuleTakeMeResultView takeMeView) {
        this.takeMeView = takeMeView;
    }

    @Override
    public void run() {
        if (takeMeView.originView != null) {
            takeMeView.originView.setText(R.string.haf_location_unknown);
        }
    }
}
