/*
 * Receives the time picked in the date-time dialog, clamps it into the allowed window, makes it
 * the controller's playback time and updates the map and date label; a null pick is ignored.
 */
package de.talnolor.maps.view;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class HistoricTimeListener implements JourneyCallback {
    final LiveMapHistoricControl controller;

    HistoricTimeListener(LiveMapHistoricControl controller) {
        this.controller = controller;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime selectedDate,
                                  boolean suppressExpanding) {
        if (selectedDate != null) {
            TalnolorDateTime current = new TalnolorDateTime();

            // keep the selected time between one day and one hour in the past
            if (selectedDate.getMillis() < current.getMillis() - 86400000) {
                selectedDate.setMillis(current.getMillis() - 86400000);
            } else if (selectedDate.getMillis() > current.getMillis() - 3600000) {
                selectedDate.setMillis(current.getMillis() - 3600000);
            }

            synchronized (controller.time) {
                controller.time = selectedDate;
                controller.mapHistory.setTimeState(controller.time,
                        controller.speeds[controller.speedIndex], true);
            }
            controller.updateDateLabel();
        }
    }
}
