/*
 * Permission-check phase startup step that runs a PermissionRequester for location and contacts,
 * with the current activity as host. The sequence continues from PermissionResultListener once a
 * result arrives, whatever that result is.
 */
package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.permission.LocationContactsChecker;
import de.talnolor.app.permission.LocationContactsStorageRationale;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.PermissionRequester;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;

public class PermissionCheckTask extends StartupTask {

    public PermissionCheckTask(@NonNull TaskListener listener) {
        super(StartupPhase.PERMISSION_CHECK, listener);
    }

    @Override
    public void run() {
        PermissionRequestHost host;
        AppCompatActivity activity = getActivity();
        // The activity must implement PermissionRequestHost; a null activity also fails this test
        // and throws.
        if (activity instanceof PermissionRequestHost) {
            host = (PermissionRequestHost)activity;
        } else {
            throw new IllegalArgumentException("Activity must implement PermissionCheckObservable!");
        }

        PermissionRequester requester = new PermissionRequester(
            host,
            new LocationContactsChecker(activity),
            new LocationContactsStorageRationale(activity),
            new PermissionResultListener(this)
        );

        // run() does not call execute() itself; continuation depends on the requester delivering a
        // result.
        requester.start();
    }
}
