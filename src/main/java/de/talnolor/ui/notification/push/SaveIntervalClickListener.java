/*
 * Saves the interval subscription on a save-button click, but only through
 * PushApi.runIfUserHasAgreed, which decides whether SaveIntervalTask runs.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.net.PushApi;

class SaveIntervalClickListener implements View.OnClickListener {

    final PushIntervalScreen screen;

    SaveIntervalClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        PushApi.runIfUserHasAgreed(screen.getContext(), new SaveIntervalTask(this));
    }
}
