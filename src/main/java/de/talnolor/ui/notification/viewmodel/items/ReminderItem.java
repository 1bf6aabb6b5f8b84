/*
 * ListItem adapter for a ReminderSettings entry. Title and subtitle are the origin and destination
 * names. The detail is the reminder's description extended by each enabled reminder kind. Counts,
 * badge and unread state are always 0 or false. Delete and edit visibility come from AppConfig2
 * flags.
 */
package de.talnolor.ui.notification.viewmodel.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.description.ConnectionDescriptions;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.ui.notification.viewmodel.ListItem;
import de.talnolor.ui.view.IconChangeListener;

public class ReminderItem implements ListItem<ReminderSettings>
{
   private Context context;
   private ReminderSettings reminder;
   
   public ReminderItem(Context context, ReminderSettings r)
   {
      this.context = context;
      reminder = r;
   }
   
   @Override
   public ReminderSettings getItem()
   {
      return getReminder();
   }

   @Override
   public void setItem(ReminderSettings newItem)
   {
      setReminder(newItem);
   }
   
   @Override
   public boolean matches(ReminderSettings other)
   {
      return matchesReminder(other);
   }
   
   public ReminderSettings getReminder()
   {
      return reminder;
   }
   
   public void setReminder(ReminderSettings newReminder)
   {
      reminder = newReminder; 
   }
   
   /**
    * The same connection object gives true at once. Otherwise both connections are dereferenced
    * and their checksums compared with equals, so neither may be null at that point.
    */
   public boolean matchesReminder(ReminderSettings other)
   {
      if (reminder.getConnection() == other.getConnection())
         return true;
      else
         return reminder.getConnection().getChecksum().equals(other.getConnection().getChecksum());
   }
   
   @Override
   public int getType()
   {
      // Shares type 0 with ConnectionItem; FeedItem uses 1.
      return 0;
   }
   
   @Override
   public Drawable getIcon()
   {      
      // Always the reminder drawable, whatever the reminder's settings.
      return ContextCompat.getDrawable(context, R.drawable.haf_ic_reminder);
   }
   
   @Override
   public String getTitle()
   {
      return reminder.getOriginName();
   }
   
   @Override
   public String getSubtitle()
   {
      return reminder.getDestinationName();
   }
   
   @Override
   public String getDetail()
   {
      // Each enabled option appends a comma and its text in the fixed order board, change, leave,
      // check-out. With board 5, change 0, leave 2 and no check-out, the result is the
      // description, the board text, then the leave text.
      String description = reminder.getDescription(context);
      Resources res = context.getResources();
      // Minutes of 0 or less count as disabled and add nothing.
      if (reminder.getBoardMinutes() > 0)
         description += ", " + res.getString(R.string.haf_push_reminder_board);
      if (reminder.getChangeMinutes() > 0)
         description += ", " + res.getString(R.string.haf_push_reminder_change);
      if (reminder.getLeaveMinutes() > 0)
         description += ", " + res.getString(R.string.haf_push_reminder_leave);
      if (reminder.isCheckOutReminder())
         description += ", " + res.getString(R.string.haf_push_reminder_check_out);
      return description;
   }
   
   @Override
   public int getCount()
   {
      // Reminders carry no counts, so getCount and getUnreadCount give 0 and getBadgeIcon returns
      // no resource.
      return 0;
   }
   
   @Override
   public int getUnreadCount()
   {      
      return 0;
   }
   
   @Override
   public int getBadgeIcon()
   {      
      return 0;
   }   
   
   @Override
   public boolean isSwipeable()
   {   
      // Not swipeable and never offers alternatives, yet always removable.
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
      // Uses the same key and default false as ConnectionItem.
      return AppConfig2.getInstance3().getBoolean("PUSH_SUBSCRIPTIONS_SHOW_DELETE_BUTTON", false);
   }
   
   @Override
   public boolean hasUnread()
   {
      return false;
   }
   
   @Override
   public boolean isEditable()
   {
      // Editing is on unless REMINDERS_EDIT_ALLOWED is configured false.
      return AppConfig2.getInstance3().getBoolean("REMINDERS_EDIT_ALLOWED", true);
   }
   
   @Override
   public String getAccessibilityText()
   {
      // Built from the same getters, so the counts passed are 0, and the second argument is false.
      return ConnectionDescriptions.pushAlertText(
            context, 
            false, 
            getUnreadCount(), 
            getCount(), 
            getTitle(), 
            getSubtitle(), 
            getDetail()
      );
   }

   @Override
   public IconChangeListener getDownloadListener()
   {
      // The icon is a local drawable from getIcon, so no download listener or image URL is needed.
      return null;
   }

   @Override
   public String getImageUrl()
   {
      return null;
   }
}
