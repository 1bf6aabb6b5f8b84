/*
 * Performs one playback tick on a Timer thread: advances the controller's time by elapsed
 * wall-clock time times the current speed, pushes it to the map, posts a label refresh and
 * schedules the next tick.
 */
package de.talnolor.maps.view;

import java.util.TimerTask;

class HistoricPlaybackTask extends TimerTask {
    final LiveMapHistoricControl controller;

    HistoricPlaybackTask(LiveMapHistoricControl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        long currentTick = System.currentTimeMillis();

        if (controller.lastTickMillis > 0) {
            synchronized (controller.time) {
                // Example: 250 ms since the last tick at 8x moves playback 2000 ms forward.
                controller.time.setMillis(controller.time.getMillis()
                        + (currentTick - controller.lastTickMillis)
                        * controller.speeds[controller.speedIndex]);
                controller.mapHistory.setTimeState(controller.time,
                        controller.speeds[controller.speedIndex], false);

                // playback has caught up with the present
                if (controller.time.getUtcMillis() > System.currentTimeMillis()) {
                    controller.container.post(
                            new ResetStateRunnable(this)
                    );
                    // Returns without scheduleTick, ending the tick loop; ResetStateRunnable then
                    // switches to STATE_INITIAL on the UI thread.
                    return;
                }
            }
            controller.dateText.post(
                    new UpdateDateRunnable(this)
            );
        }
        controller.lastTickMillis = currentTick;
        controller.scheduleTick();
    }
}
