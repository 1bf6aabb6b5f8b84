/*
 * Creates the wait dialog from a prepared builder, stores it in the handler's waitDialog field and
 * shows it. showWaitDialog hands it to the main thread.
 */
package de.talnolor.android;

import android.support.v7.app.AlertDialog;

class WaitDialogRunnable implements Runnable {
   final UniversalLinkHandler parent;
   final AlertDialog.Builder builder;

   WaitDialogRunnable(UniversalLinkHandler parent, AlertDialog.Builder builder) {
      this.parent = parent;
      this.builder = builder;
   }

   @Override
   public void run() {
      // Stored before it is shown, so the worker threads can dismiss this exact dialog later.
      this.parent.waitDialog = this.builder.create();
      this.parent.waitDialog.show();
   }
}
