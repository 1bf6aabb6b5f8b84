package de.talnolor.app.permission;

import android.content.DialogInterface;

class ContactsDenyClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    final ContactsPermission permission;
    final PermissionCallback2 callback;

    ContactsDenyClickListener(ContactsPermission permission, PermissionCallback2 callback) {
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Stores the refusal for pre-M checks, reports not granted, then closes the dialog.
        permission.saveAddressAccessSetting(false);
        callback.onResult(permission.buildResult(false));
        dialogInterface.dismiss();
    }

    /**
     * Closing the dialog without an answer (back, or a tap outside) counts as a refusal, so the
     * caller still gets its answer.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        onClick(dialogInterface, DialogInterface.BUTTON_NEGATIVE);
    }
}
