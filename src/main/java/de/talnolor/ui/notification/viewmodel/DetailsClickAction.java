/*
 * Item action attached to messages that PushReceiver creates; executing it only calls
 * onDetailsClick on the owning MessageList.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;

class DetailsClickAction implements ItemAction
{
   final MessageList messageList;
   
   private ConnectionOptions connection;
   private String connectionId;
   
   DetailsClickAction(MessageList list, ConnectionOptions c, String id)
   {
      messageList = list;
      connection = c;
      connectionId = id;
   }
   
   @Override
   public void execute()
   {
      messageList.onDetailsClick();
   }
}
