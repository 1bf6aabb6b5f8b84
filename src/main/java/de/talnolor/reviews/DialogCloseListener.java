/*
 * Dismisses the review dialog when its SmartReviewView reports state 8; any other state leaves it
 * open. SmartReviewManager.showDialog attaches this listener.
 */
package de.talnolor.reviews;

import android.support.v7.app.AlertDialog;

import de.talnolor.reviews.view.StateChangedListener;

final class DialogCloseListener implements StateChangedListener {
    final AlertDialog dialog;

    DialogCloseListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 8) {
            dialog.dismiss();
        }
    }
}
