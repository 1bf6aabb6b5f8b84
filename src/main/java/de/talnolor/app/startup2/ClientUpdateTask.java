/*
 * Checks the client's version state and, unless it is OK, shows a version dialog whose click
 * continues the startup; otherwise, or without an activity, it continues at once.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.data.clientinfo.ClientInfoManager;
import de.talnolor.utils.VersionDialogHelper;

public class ClientUpdateTask extends StartupTask {

    public ClientUpdateTask(TaskListener listener) {
        super(StartupPhase.CLIENTUPDATE, listener);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            if (ClientInfoManager.getClientInfo(activity).getVersionState() != ClientInfoCode.OK) {
                // On this path the startup waits: it goes on only when ClientUpdateListener
                // receives a click on the dialog.
                VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.ANNOTATED, new ClientUpdateListener(this));
            } else {
                execute(new StartupTask[0]);
            }
        } else {
            execute(new StartupTask[0]);
        }
    }
}
