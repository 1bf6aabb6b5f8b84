/*
 * Posted when playback passes the present; resets the control to STATE_INITIAL on the UI thread.
 */
package de.talnolor.maps.view;

class ResetStateRunnable implements Runnable {
    final HistoricPlaybackTask task;

    ResetStateRunnable(HistoricPlaybackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.setState(HistoricState.STATE_INITIAL);
    }
}
