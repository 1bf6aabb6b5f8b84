/*
 * Maps a push-center sync's lifecycle onto the PushCenterMain's view callbacks. Start becomes
 * onLoadStarted, an error message goes to showError, and finish becomes onDataChanged.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.notification.d.SyncCallback;

class PushCenterListener implements SyncCallback
{
   final PushCenterMain pushCenter;
   
   PushCenterListener(PushCenterMain pushCenter)
   {
      this.pushCenter = pushCenter;
   }
   
   @Override
   public void onStart()
   {
      pushCenter.callbacks.onLoadStarted();
   }

   @Override
   public void onError(String message)
   {
      pushCenter.callbacks.showError(message);
   }

   @Override
   public void onFinish()
   {
      pushCenter.callbacks.onDataChanged();
   }
}
