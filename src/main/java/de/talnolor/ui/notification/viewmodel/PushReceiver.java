/*
 * Broadcast receiver bound to one MessageList that turns a subscription update into new list
 * messages. Only intents whose "sid" extra equals the list's channelId are handled. The
 * subscription is reloaded from PushSubscriptions, new unread messages are prepended and the
 * adapter is refreshed. The status text is then updated from the session id.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.notification.push3.PushSubscriptions;

class PushReceiver extends BroadcastReceiver
{
   final MessageList messageList;
   
   PushReceiver(MessageList list)
   {
      messageList = list;
   }
   
   @Override
   public void onReceive(Context context, Intent intent)
   {
      String sid = intent.getStringExtra("sid");
      // A missing sid extra is ignored, and equals is called on sid, so a null channelId on the
      // list never matches.
      if ((null != sid) && sid.equals(messageList.channelId))
      {
         ConnectionOptions c = PushSubscriptions.loadSubscription(context, sid);
         if (null != c)
         {
            addConnectionItems(sid, c);
            messageList.applyStatusText(c.getSessionId());
         }
      }
   }
   
   private void addConnectionItems(String channelId, ConnectionOptions c)
   {
      Message m;
      TalnolorDateTime d;
      // Indexes run from 0 up to getTransferTime, and only indexes whose flag is set yield a
      // message.
      for (int i = 0; i < c.getTransferTime(); ++i)
      {
         d = c.getTimeAt(i);
         if (!c.isFlagSet(i))
            continue;
         m = new Message(messageList.context);
         m.setImageResource(c.getMinChangeMinutes() == 3 ? R.drawable.haf_ic_push_interval : R.drawable.haf_ic_connection)
               .setDate(d)
               .setMainText(c.formatDuration(messageList.context, i))
               .setUnread(true)
               .setOnClickListener(new DetailsClickAction(messageList, c, channelId));
         // Inserting at 0 puts each new message first, so flagged indexes 0, 1 and 2 end up
         // ordered 2, 1, 0 at the top.
         messageList.messages.add(0, m);
      }
      messageList.messageAdapter.refresh();
   }
}
