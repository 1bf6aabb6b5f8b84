/*
 * Receives the time picked for the begin button. It rebuilds the subscription's window with
 * setTimeWindow, passing the configured maximum and minimum push interval minutes, then updates
 * the summaries of both the begin and end buttons.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class BeginTimeSelectedListener implements JourneyCallback {
    final BeginTimeClickListener listener;

    BeginTimeSelectedListener(BeginTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime departureTime, boolean arrivalTime) {
        // The boolean argument is not used here; only the picked time and the two configured
        // limits reach setTimeWindow.
        listener.screen.subscription.setTimeWindow(departureTime,
                AppConfig2.getInstance3().getPushMaxIntervalMinutes(),
                AppConfig2.getInstance3().getPushMinIntervalMinutes());
        // Both summaries are read back from the subscription, not taken from the picked time, so
        // they show whatever bounds setTimeWindow stored. The begin button shows getLatest and the
        // end button shows getEarliest, which matches fillViews.
        listener.screen.beginButton
                .setSummaryText(listener.screen.subscription.getLatest()
                        .formatTime());
        listener.screen.endButton
                .setSummaryText(listener.screen.subscription.getEarliest()
                        .formatTime());
    }
}
