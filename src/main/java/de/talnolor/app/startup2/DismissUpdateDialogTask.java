package de.talnolor.app.startup2;

/**
 * Closes the history update dialog on the main thread; its dismiss listener then continues the
 * startup.
 */
class DismissUpdateDialogTask implements Runnable {
    final HistorySyncTask syncTask;

    DismissUpdateDialogTask(HistorySyncTask syncTask) {
        this.syncTask = syncTask;
    }

    @Override
    public void run() {
        if (syncTask.updateDialog != null) {
            syncTask.updateDialog.dismiss();
        }
    }
}
