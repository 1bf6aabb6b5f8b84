/*
 * Decides whether to explain the external storage permissions and shows that explanation as a
 * one-button dialog. needsRationale asks the platform about either permission, and showRationale
 * answers the callback with true once the dialog is dismissed.
 */
package de.talnolor.app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

public class ExternalStorageRationale implements RationaleDisplay {
    private Context context;

    public ExternalStorageRationale(Context context) {
        this.context = context;
    }

    @Override
    public boolean needsRationale(PermissionCheckResultMap permissionState) {
        // The platform check needs an Activity; any other context means no rationale.
        if(context instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return false;
    }

    @Override
    public void showRationale(PermissionCheckResultMap permissionState, RationaleCallback callback) {
        // The OK button has no listener of its own; it just closes the dialog, which fires the
        // dismiss listener that answers the callback.
        new AlertDialog.Builder(context)
            .setTitle(R.string.haf_permission_external_storage_rationale_title)
            .setMessage(R.string.haf_permission_external_storage_rationale)
            .setPositiveButton(R.string.haf_ok, null)
            .setOnDismissListener(new ExternalStorageDismissListener(this, callback))
            .show();
    }
}
