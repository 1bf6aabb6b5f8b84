/*
 * Receives the time picked for the end button. It passes the time to setArrivalWindow together
 * with the configured maximum and minimum push interval minutes, then reads both bounds back from
 * the subscription for the button summaries.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class EndTimeSelectedListener implements JourneyCallback {
    final EndTimeClickListener listener;

    EndTimeSelectedListener(EndTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime arrivalTime, boolean departureTime) {
        // The boolean argument is not used here; only the picked time decides the new window.
        listener.screen.subscription.setArrivalWindow(arrivalTime,
                AppConfig2.getInstance3().getPushMaxIntervalMinutes(),
                AppConfig2.getInstance3().getPushMinIntervalMinutes());
        listener.screen.beginButton
                .setSummaryText(listener.screen.subscription.getLatest()
                        .formatTime());
        listener.screen.endButton
                .setSummaryText(listener.screen.subscription.getEarliest()
                        .formatTime());
    }
}
