/*
 * Opens a time picker for the begin time when the begin button is clicked. The picker starts at
 * the subscription's latest time, and the chosen time goes to a BeginTimeSelectedListener, which
 * stores it in the subscription and refreshes both button summaries.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.ui.screens.TimePickerFragment;

class BeginTimeClickListener implements View.OnClickListener {
    final PushIntervalScreen screen;

    BeginTimeClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        TimePickerFragment tpFragment =
                new TimePickerFragment(screen.talnolorContext, screen,
                        new BeginTimeSelectedListener(this),
                        screen.subscription.getLatest(), false);
        screen.talnolorContext.getFragmentStackManager().pushFragment(tpFragment);
    }
}
