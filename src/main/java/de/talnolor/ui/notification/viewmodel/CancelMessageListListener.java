/*
 * Stops the NotificationLoader given at construction when a progress dialog opened for a
 * MessageList load is cancelled.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.DialogInterface;

import de.talnolor.notification.d.NotificationLoader;

class CancelMessageListListener implements DialogInterface.OnCancelListener
{
   final MessageList messageList;
   
   private final NotificationLoader loader;
   
   CancelMessageListListener(MessageList list, NotificationLoader loader)
   {
      messageList = list;
      this.loader = loader;
   }
   
   @Override
   public void onCancel(DialogInterface dialog)
   {
      // Cancelling the dialog stops the load, so no load callback should follow.
      loader.cancel();
   }
}
