/*
 * Shows a short toast with a string resource; ExportController posts it to the main looper so the
 * toast appears on the UI thread.
 */
package de.talnolor.export;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    ToastRunnable(ExportController controller, int messageId) {
        this.controller = controller;
        this.messageId = messageId;
    }

    final ExportController controller;
    final int messageId;

    @Override
    public void run() {
        Toast.makeText(controller.context, controller.context.getString(messageId), Toast.LENGTH_SHORT).show();
    }
}
