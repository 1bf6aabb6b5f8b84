/*
 * ListItem adapter for an RSS channel. setChannel stores the channel and builds a fresh
 * RssChannelViewModel, and the constructor and setItem both call it. That view model supplies the
 * icon, image URL and download listener, so it always matches the current channel. Text and counts
 * come straight from the channel. The item is never swipeable or editable, but always removable
 * and deletable.
 */
package de.talnolor.ui.notification.viewmodel.items;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;
import de.talnolor.ui.notification.viewmodel.ListItem;
import de.talnolor.ui.view.IconChangeListener;

public class FeedItem implements ListItem<RssChannel>
{
   private Context context;
   private RssChannel channel;
   private RssChannelViewModel viewModel;
   
   public FeedItem(Context context, RssChannel channel)
   {
      this.context = context;
      // Calling setChannel instead of assigning the field guarantees viewModel exists before any
      // getter runs; otherwise getIcon would find it null.
      setChannel(channel);
   }
   
   @Override
   public RssChannel getItem()
   {
      return getChannel();
   }

   @Override
   public void setItem(RssChannel newItem)
   {
      setChannel(newItem);
   }
   
   @Override
   public boolean matches(RssChannel other)
   {
      return matchesChannel(other);
   }
   
   public RssChannel getChannel()
   {
      return channel;
   }
   
   public void setChannel(RssChannel c)
   {
      channel = c;
      // A new view model on every change keeps icon and image URL from describing a replaced
      // channel.
      viewModel = new RssChannelViewModel(context, channel);
   }
   
   public boolean matchesChannel(RssChannel other)
   {
      // Channels match by id, with equals called on this channel's id.
      return channel.getId().equals(other.getId());
   }

   @Override
   public int getType()
   {
      // Type 1 separates feed rows from connection and reminder rows, which both use 0.
      return 1;
   }

   @Override
   public Drawable getIcon()
   {
      return viewModel.getImage();
   }

   @Override
   public String getImageUrl()
   {
      return viewModel.getImageUrl();
   }

   @Override
   public String getTitle()
   {
      return null;
   }

   @Override
   public String getSubtitle()
   {
      return channel.getTitle();
   }

   @Override
   public String getDetail()
   {
      return channel.getCopyright();
   }

   @Override
   public int getCount()
   {
      return channel.getItemCount();
   }

   @Override
   public int getUnreadCount()
   {      
      return channel.getUnreadCount();
   }

   @Override
   public int getBadgeIcon()
   {      
      // Only unread items get a badge. 3 unread gives the unread icon and 0 gives 0, since no read
      // badge exists here.
      return (channel.getUnreadCount() > 0) ? R.drawable.haf_ic_push_badge_unread : 0;
   }
   
   @Override
   public IconChangeListener getDownloadListener()
   {
      return viewModel.getDownloadCompleteListener();
   }

   @Override
   public boolean isSwipeable()
   {
      return false;
   }

   @Override
   public boolean isRemovable()
   {
      return true;
   }

   @Override
   public boolean showsAlternatives()
   {
      return false;
   }

   @Override
   public boolean isDeletable()
   {
      return true;
   }
   
   @Override
   public boolean hasUnread()
   {
      // Needs both items and the updated flag, so 5 items on a channel that is not updated still
      // gives false.
      return ((channel.getItemCount() > 0) && channel.isUpdated());
   }

   @Override
   public boolean isEditable()
   {
      return false;
   }
   
   @Override
   public String getAccessibilityText()
   {
      // Passes true where the other items pass false, and a null title from getTitle.
      return ConnectionDescriptions.pushAlertText(
            context, 
            true, 
            getUnreadCount(), 
            getCount(), 
            getTitle(), 
            getSubtitle(), 
            getDetail()
      );
   }
}
