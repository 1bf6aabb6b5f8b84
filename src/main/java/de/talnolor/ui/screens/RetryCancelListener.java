/*
 * Handles cancelling the nearby error dialog, for example with the back key, by moving the
 * fragment to its parent screen through showScreen(1).
 */
package de.talnolor.ui.screens;

import android.content.DialogInterface;

class RetryCancelListener implements DialogInterface.OnCancelListener {
    final ErrorDialogRunnable host;

    RetryCancelListener(ErrorDialogRunnable dialogRunnable) {
        this.host = dialogRunnable;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        this.host.fragment.showScreen(1);
    }
}
