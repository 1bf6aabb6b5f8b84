/*
 * Opens a time picker for the end time when the end button is clicked, starting at the
 * subscription's earliest time. The choice goes to an EndTimeSelectedListener, which rebuilds the
 * window and refreshes both button summaries.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

import de.talnolor.ui.screens.TimePickerFragment;

class EndTimeClickListener implements View.OnClickListener {
    final PushIntervalScreen screen;

    EndTimeClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        TimePickerFragment tpFragment =
                new TimePickerFragment(screen.talnolorContext, screen,
                        new EndTimeSelectedListener(this),
                        screen.subscription.getEarliest(), false);
        screen.talnolorContext.getFragmentStackManager().pushFragment(tpFragment);
    }
}
