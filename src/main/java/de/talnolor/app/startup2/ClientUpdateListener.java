/*
 * Handles a click on the version dialog by continuing the startup of its ClientUpdateTask with no
 * further tasks, whichever button was pressed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

import de.talnolor.app.startup.StartupTask;

/**
 * Listener if user clicked on update dialog
 */
class ClientUpdateListener implements DialogInterface.OnClickListener {
    final ClientUpdateTask task;

    ClientUpdateListener(ClientUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.execute(new StartupTask[0]);
    }
}
