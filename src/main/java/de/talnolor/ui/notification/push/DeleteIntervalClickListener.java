/*
 * Starts deleting the interval subscription when the delete button is clicked. It calls the
 * screen's deleteSubscription directly, with no confirmation step.
 */
package de.talnolor.ui.notification.push;

import android.view.View;

class DeleteIntervalClickListener implements View.OnClickListener {
    final PushIntervalScreen screen;

    DeleteIntervalClickListener(PushIntervalScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.deleteSubscription();
    }
}
