/*
 * Starts the parent's prefetch task when a dialog is dismissed, so the prefetch runs only after
 * that dialog has closed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class ChainDismissListener implements DialogInterface.OnDismissListener {
    final ShowPrefetchDialogTask parent;

    ChainDismissListener(ShowPrefetchDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.prefetchTask.execute();
    }
}
