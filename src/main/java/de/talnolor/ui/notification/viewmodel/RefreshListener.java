/*
 * Swipe-to-refresh hook that calls refresh(true) on the PushCenterMain each time the user pulls
 * down.
 */
package de.talnolor.ui.notification.viewmodel;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
   final PushCenterMain pushCenter;

   RefreshListener(PushCenterMain pushCenter)
   {
      this.pushCenter = pushCenter;
   }

   @Override
   public void onRefresh()
   {
      pushCenter.refresh(true);
   }
}
