/*
 * Handles the yes button of the contacts question dialog: it stores that address access was
 * allowed, reports a granted contacts result to the waiting callback, then closes the dialog.
 */
package de.talnolor.app.permission;

import android.content.DialogInterface;

class ContactsAllowClickListener implements DialogInterface.OnClickListener {
    final ContactsPermission permission;
    final PermissionCallback2 callback;

    ContactsAllowClickListener(ContactsPermission permission, PermissionCallback2 callback) {
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        permission.saveAddressAccessSetting(true);
        callback.onResult(permission.buildResult(true));
        dialogInterface.dismiss();
    }
}
