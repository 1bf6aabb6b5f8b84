/*
 * Refreshes the playback date label on the UI thread after each HistoricPlaybackTask tick.
 */
package de.talnolor.maps.view;

class UpdateDateRunnable implements Runnable {
    final HistoricPlaybackTask task;

    UpdateDateRunnable(HistoricPlaybackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.updateDateLabel();
    }
}
