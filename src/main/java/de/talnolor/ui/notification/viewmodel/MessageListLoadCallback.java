/*
 * Receives the result of a NotificationLoader and forwards it to the MessageList's callbacks. Both
 * outcomes close the progress dialog first. Success passes the connection, set and task on, and
 * failure shows the haf_push_load_failed string.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.notification.d.ResultCallback;

class MessageListLoadCallback implements ResultCallback
{
   final MessageList messageList;
   
   MessageListLoadCallback(MessageList list)
   {
      messageList = list;
   }

   @Override
   public void onConnection(Connection2 connection, ConnectionSet2 connectionSet, ConnectionTask task)
   {
      messageList.callbacks.dismissDialog();
      messageList.callbacks.onLoaded(connection, connectionSet, task);
   }

   @Override
   public void onFailure()
   {
      messageList.callbacks.dismissDialog();
      messageList.callbacks.showError(messageList.context.getResources().getString(R.string.haf_push_load_failed));
   }
}
