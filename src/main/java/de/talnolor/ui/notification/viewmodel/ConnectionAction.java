/*
 * Item action for a connection entry in the global message list, branching on the connection's
 * getMinChangeMinutes value. With 3, a request is prepared at once and handed to the listener.
 * With 2, the connection is loaded behind a progress dialog. Any other value does nothing.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.d.NotificationLoader;

class ConnectionAction implements ItemAction
{
   final GlobalMessageList messageList;
   
   private ConnectionOptions connection;
   private String connectionId;
   
   ConnectionAction(GlobalMessageList list, ConnectionOptions c, String id)
   {
      messageList = list;
      connection = c;
      connectionId = id;
   }
   
   @Override
   public void execute()
   {
      if (connection.getMinChangeMinutes() == 3)
      {
         // The departure comes from a new TalnolorDateTime and is written into the request as its
         // date before the listener receives it.
         TalnolorDateTime time = connection.withDeparture(new TalnolorDateTime());
         ConnectionRequest request = connection.getRequestOptions();
         request.setDate(time);
         messageList.listener.onConnectionLoaded(connection, request);
      }
      else if (connection.getMinChangeMinutes() == 2)
      {
         NotificationLoader loader = new NotificationLoader(messageList.context, connection);
         // The dialog's CancelLoadListener holds this same loader, so cancelling the dialog
         // cancels this load.
         messageList.listener.showProgress(messageList.context.getResources().getString(R.string.haf_push_load_connection), new CancelLoadListener(messageList, loader));
         loader.start(new ConnectionLoadCallback2(messageList));
      }
   }
}
