/*
 * Cancels the given HTTP client's request when a dialog is cancelled, so backing out of a dialog
 * also stops its pending network work.
 */
package de.talnolor.android;

import android.content.DialogInterface;

import de.talnolor.net.HttpClient;

class CancelListener implements DialogInterface.OnCancelListener {
   final HttpClient callback;

   CancelListener(InterAppUriParser parser, HttpClient callback) {
      this.callback = callback;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      this.callback.cancel();
   }
}
