/*
 * Handles the dialog's back button the same way as cancelling: the nearby locations fragment moves
 * to its parent screen through showScreen(1).
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class RetryClickListener2 implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable dialogHost;

    RetryClickListener2(ErrorDialogRunnable host) {
        this.dialogHost = host;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.dialogHost.fragment.showScreen(1);
    }
}
