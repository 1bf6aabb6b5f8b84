/*
 * Relays the dialog's dismissal, however it closes, to an optional ReviewDismissCallback supplied
 * to SmartReviewManager.showDialog. A null callback is ignored.
 */
package de.talnolor.reviews;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ReviewDismissCallback callback;

    DialogDismissListener(ReviewDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
