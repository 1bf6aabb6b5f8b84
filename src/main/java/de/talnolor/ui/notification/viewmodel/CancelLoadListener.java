/*
 * Cancels the NotificationLoader given at construction when the progress dialog it belongs to is
 * cancelled.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.notification.d.NotificationLoader;

class CancelLoadListener implements DialogInterface.OnCancelListener
{
   final GlobalMessageList messageList;
   
   private final NotificationLoader loader;
   
   CancelLoadListener(GlobalMessageList list, NotificationLoader loader)
   {
      messageList = list;
      this.loader = loader;
   }
   
   @Override
   public void onCancel(DialogInterface dialog)
   {
      // Only the loader is stopped here; closing the dialog itself is left to the dialog.
      loader.cancel();
   }
}
