package de.talnolor.app.startup2;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.permission.ExternalStoragePermission;
import de.talnolor.app.permission.PermissionCallback2;
import de.talnolor.app.permission.PermissionCheckResultMap;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.app.permission.PermissionRequester;

/**
 * OK on the plan data dialog: asks for the storage permission and then checks the plan data again,
 * which runs the data check once the permission is granted and otherwise shows the dialog again.
 */
class RequestTask implements DialogInterface.OnClickListener, PermissionCallback2 {
    final DataErrorRunnable owner;

    RequestTask(DataErrorRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppCompatActivity activity = owner.owner.getActivity();
        if (activity instanceof PermissionRequestHost) {
            new PermissionRequester((PermissionRequestHost) activity, new ExternalStoragePermission(activity), null, this).start();
        } else {
            owner.owner.checkPlanData();
        }
    }

    @Override
    public void onResult(PermissionCheckResultMap permissionState) {
        owner.owner.checkPlanData();
    }
}
