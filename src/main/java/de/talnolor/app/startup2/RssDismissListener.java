/*
 * Continues the RSS sync task's sequence when the news item dialog is dismissed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class RssDismissListener implements DialogInterface.OnDismissListener {
    final RssShowRunnable task;

    RssDismissListener(RssShowRunnable task) {
        this.task = task;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.task.execute();
    }
}
