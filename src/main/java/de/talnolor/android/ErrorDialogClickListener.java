/*
 * Handles the OK button of the error dialog by setting the global messageDismissed flag and waking
 * all threads that wait on the lock shared with ErrorDialogRunnable.
 */
package de.talnolor.android;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
   final ErrorDialogRunnable parent;

   ErrorDialogClickListener(ErrorDialogRunnable parent) {
      this.parent = parent;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The flag is set under the same monitor as notifyAll, so a thread that checks the flag and
      // then waits cannot miss the wakeup.
      synchronized (this.parent.lock) {
         JNICallback.messageDismissed = true;
         this.parent.lock.notifyAll();
      }
   }
}
