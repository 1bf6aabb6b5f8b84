/*
 * Shows an error dialog about an unsupported link version, whose OK button only closes it.
 * UniversalLinkHandler.showVersionMismatch posts it to the main thread.
 */
package de.talnolor.android;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class VersionMismatchRunnable implements Runnable {
   final Activity activity;

   VersionMismatchRunnable(UniversalLinkHandler parent, Activity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      (new AlertDialog.Builder(this.activity)).setTitle(this.activity.getString(R.string.haf_error_caption)).setMessage(this.activity.getString(R.string.haf_universal_link_version_mismatch)).setPositiveButton(this.activity.getString(R.string.haf_ok), null).create().show();
   }
}
