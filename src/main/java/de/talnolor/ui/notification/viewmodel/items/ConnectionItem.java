/*
 * ListItem adapter for a ConnectionOptions subscription. Most display decisions branch on
 * getMinChangeMinutes. Value 3 selects the interval icon, and 4 switches the title and subtitle
 * sources. Value 2 enables alternatives and can block editing, and 2 or 3 make the item removable.
 * Counts come from getTransferTime and getMaxDuration.
 */
package de.talnolor.ui.notification.viewmodel.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.ui.notification.viewmodel.ListItem;
import de.talnolor.ui.view.IconChangeListener;
import de.talnolor.utils.PushNotificationUtils;

public class ConnectionItem implements ListItem<ConnectionOptions>
{
   private Context context;
   private ConnectionOptions connection;
   
   public ConnectionItem(Context context, ConnectionOptions c)
   {
      this.context = context;
      connection = c;
   }
   
   @Override
   public ConnectionOptions getItem()
   {
      return getConnection();
   }

   @Override
   public void setItem(ConnectionOptions newItem)
   {
      setConnection(newItem);
   }
   
   @Override
   public boolean matches(ConnectionOptions other)
   {
      return matchesConnection(other);
   }
   
   public ConnectionOptions getConnection()
   {
      return connection;
   }
   
   public void setConnection(ConnectionOptions newConnection)
   {
      connection = newConnection; 
   }
   
   /**
    * Identity is the request id alone, compared with equals on this item's id, so other fields may
    * differ and still match.
    */
   public boolean matchesConnection(ConnectionOptions other)
   {
      return connection.getRequestId().equals(other.getRequestId());
   }

   @Override
   public int getType()
   {
      // Type 0 is shared with ReminderItem, while FeedItem uses 1.
      return 0;
   }

   @Override
   public Drawable getIcon()
   {
      if (connection.getMinChangeMinutes() != 3)
         return ContextCompat.getDrawable(context, R.drawable.haf_ic_connection);
      else
         return ContextCompat.getDrawable(context, R.drawable.haf_ic_push_interval);
   }

   @Override
   public String getTitle()
   {
      // For value 4 the title is getTimeFilter and the subtitle is empty. For any other value they
      // are getFilterParam and getFilterValue.
      if (connection.getMinChangeMinutes() == 4)
         return connection.getTimeFilter();
      else
         return connection.getFilterParam();
   }

   @Override
   public String getSubtitle()
   {
      if (connection.getMinChangeMinutes() == 4)
         return "";
      else
         return connection.getFilterValue();
   }

   @Override
   public String getDetail()
   {
      return PushNotificationUtils.getPushDescription(context, connection);
   }

   @Override
   public int getCount()
   {
      return connection.getTransferTime();
   }

   @Override
   public int getUnreadCount()
   {      
      return connection.getMaxDuration();
   }

   @Override
   public int getBadgeIcon()
   {      
      // The unread badge wins. getMaxDuration 2 with getTransferTime 5 gives the unread icon, 0
      // with 5 gives the read icon, and 0 with 0 gives 0, no resource.
      if (connection.getMaxDuration() > 0)
         return R.drawable.haf_ic_push_badge_unread;
      else if (connection.getTransferTime() > 0)
         return R.drawable.haf_ic_push_badge_read;
      else
         return 0;
   }   

   @Override
   public boolean isSwipeable()
   {   
      return true;
   }

   @Override
   public boolean isRemovable()
   {
      // Only values 2 and 3 are removable; 4, for example, falls to default and returns false.
      switch (connection.getMinChangeMinutes())
      {
         case 2:
         case 3:
            return true;
         default:
            return false;     
      }
   }

   @Override
   public boolean showsAlternatives()
   {
      // Only value 2 can show alternatives, and then only unless
      // PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON is configured false, since its default is
      // true.
      if (connection.getMinChangeMinutes() != 2)
         return false;
      else
         return AppConfig2.getInstance3().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_ALTERNATIVES_BUTTON", true);
   }

   @Override
   public boolean isDeletable()
   {
      // Off unless PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON is configured true.
      return AppConfig2.getInstance3().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON", false);
   }
   
   @Override
   public boolean hasUnread()
   {
      // True whenever getTransferTime is positive, for example 3, whatever getUnreadCount returns.
      return (connection.getTransferTime() > 0);
   }

   @Override
   public boolean isEditable()
   {
      // Editable for every value other than 2; for 2 only when isPushHideSingleOptions is false.
      return (connection.getMinChangeMinutes() != 2) || !AppConfig2.getInstance3().isPushHideSingleOptions();
   }
   
   @Override
   public String getAccessibilityText()
   {
      // The getters are called again here, so the text follows the current connection. The second
      // argument is false, as in ReminderItem, while FeedItem passes true.
      return ConnectionDescriptions.pushAlertText(context, false, getUnreadCount(), getCount(), getTitle(), getSubtitle(), getDetail());
   }

   @Override
   public IconChangeListener getDownloadListener()
   {
      // The icon comes from getIcon as a local drawable, so no download listener or image URL is
      // given.
      return null;
   }

   @Override
   public String getImageUrl()
   {
      return null;
   }
}
