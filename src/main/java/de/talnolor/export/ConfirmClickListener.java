/*
 * Handles the positive button of the link warning dialog by running the same export again without
 * a landing-page link.
 */
package de.talnolor.export;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final ShareDialogRunnable parent;

    ConfirmClickListener(ShareDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link flag is cleared first so a connection source builds and reports its message
        // directly instead of requesting the URL again; the controller is passed as listener
        // again, so a further failure is shown by it too.
        parent.controller.task.setWithLink(false);
        parent.controller.task.execute(parent.controller);
    }
}
