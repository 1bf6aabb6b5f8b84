/*
 * Advances the ticket page view by one page when the next-page button is clicked, passing key code
 * 23 as applyHomeIndicator requires.
 */
package de.talnolor.ticketing.action.dialog;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    final PageUpdater updater;

    NextPageClickListener(PageUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View pV) {
        this.updater.page.applyHomeIndicator(23);
    }
}
