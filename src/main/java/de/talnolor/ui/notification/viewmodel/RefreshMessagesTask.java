/*
 * Marks everything in the global message list as read. A timestamp is first ensured for each
 * non-silent subscription. Every non-null RSS item is then marked visited and read in the
 * RssStore, and every message loses its unread flag. Finally the adapter is refreshed and the
 * UPDATE_UI action is broadcast locally.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.notification.push3.PushSubscriptions;

class RefreshMessagesTask implements Runnable
{
   final GlobalMessageList messageList;
   
   RefreshMessagesTask(GlobalMessageList list)
   {
      messageList = list;
   }

   @Override
   public void run()
   {
      for (String channelId : PushSubscriptions.getNonSilentIds(messageList.context))
         PushSubscriptions.getOrCreateTimestamp(messageList.context, channelId);
      
      RssStore store = new RssStore(messageList.context);
      
      // Null entries in rssItems are skipped rather than passed to the store.
      for (RssItem rssItem : messageList.rssItems)
         if (null != rssItem)
         {
            rssItem.setVisited();
            store.markItemRead(rssItem);
         }
      
      for (Message message : messageList.messages)
         message.setUnread(false);

      messageList.messageAdapter.refresh();
      LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(messageList.context);
      localBroadcastManager.sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
   }
}
