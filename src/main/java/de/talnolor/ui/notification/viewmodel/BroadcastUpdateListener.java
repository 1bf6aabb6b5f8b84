/*
 * Bridges a sync run to the UI. Start and error events do nothing, so only a finished sync sends a
 * local broadcast with the UPDATE_UI action, using the stored listener's context.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.notification.d.SyncCallback;

class BroadcastUpdateListener implements SyncCallback
{
   final PushUpdateListener listener;
   
   BroadcastUpdateListener(PushUpdateListener listener)
   {
      this.listener = listener;
   }

   @Override
   public void onStart()
   {
   }

   @Override
   public void onFinish()
   {
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(listener.context);
      // The action string has to match what the receivers are registered for; a different string
      // would reach none of them.
      localBroadcastManager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
   }

   @Override
   public void onError(String message)
   {
   }
}
