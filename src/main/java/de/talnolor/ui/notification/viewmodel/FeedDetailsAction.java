/*
 * Item action that opens an RSS channel's details. The list's context is cast to AppHost, so it
 * must be one. Actions.createInstance runs with that context before getInstance is asked to show
 * the feed.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.news.viewmodel.Actions;

class FeedDetailsAction implements ItemAction
{
   final GlobalMessageList messageList;
   private RssChannel feed;

   public FeedDetailsAction(GlobalMessageList list, RssChannel channel)
   {
      messageList = list;
      feed = channel;
   }

   @Override
   public void execute()
   {
      Actions.createInstance((AppHost) messageList.context);
      Actions.getInstance().showFeedDetails(feed);
   }
}
