/*
 * Shows a short fixed push-error toast on the region screen's context; SaveClickListener posts it
 * when building or starting the save request throws.
 */
package de.talnolor.ui.notification.push;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

class ShowSaveFailureRunnable implements Runnable {
    final SaveClickListener parent;

    ShowSaveFailureRunnable(SaveClickListener saveClickListener) {
        parent = saveClickListener;
    }

    @Override
    public void run() {
        Toast.makeText(parent.screen.context, R.string.haf_error_push, Toast.LENGTH_SHORT).show();
    }
}
