/*
 * Creates a dialog from a prepared builder and shows it. The dialog is stored in the parser's
 * dialog field so other code can dismiss it later.
 */
package de.talnolor.android;

import android.support.v7.app.AlertDialog;

class DialogShowRunnable implements Runnable {
   final InterAppUriParser parser;
   final AlertDialog.Builder builder;

   DialogShowRunnable(InterAppUriParser parser, AlertDialog.Builder builder) {
      this.parser = parser;
      this.builder = builder;
   }

   @Override
   public void run() {
      // The dialog is stored before it is shown, so the parser's field refers to this dialog from
      // then on.
      this.parser.dialog = this.builder.create();
      this.parser.dialog.show();
   }
}
