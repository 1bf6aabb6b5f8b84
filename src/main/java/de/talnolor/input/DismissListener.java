/*
 * Stops the owning dialog's NFC tag listener whenever the dialog is dismissed, whether by cancel,
 * touch outside or an explicit dismiss.
 */
package de.talnolor.input;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final NfcProgressDialog owner;

    DismissListener(NfcProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.nfcListener.stop();
    }
}
