/*
 * Main-thread step that puts a finished load's results into the adapter, calling onCancel first so
 * the no-locations text is set unless an error was shown.
 */
package de.talnolor.ui.screens;

class ShowResultsRunnable implements Runnable {
    final LoadLocationsRunnable task;

    ShowResultsRunnable(LoadLocationsRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onCancel();
        task.screen.adapter.setItems(task.results);
        task.screen.adapter.notifyDataSetChanged();
    }
}
