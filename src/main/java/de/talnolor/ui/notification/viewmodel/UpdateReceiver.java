/*
 * Broadcast receiver that ignores the intent's contents and reloads the global message list with
 * update(false) on every broadcast it receives.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver
{
   final GlobalMessageList messageList;
   
   UpdateReceiver(GlobalMessageList list)
   {
      messageList = list;
   }
   
   @Override
   public void onReceive(Context context, Intent intent)
   {
      messageList.update(false);
   }
   
}
