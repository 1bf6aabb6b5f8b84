/*
 * Common contract that lets one list show connections, feeds and reminders alike. Each
 * implementation wraps one data object and reports its text, icon, counts and permitted gestures.
 * getType picks the row kind: ConnectionItem and ReminderItem return 0, and FeedItem returns 1.
 */
package de.talnolor.ui.notification.viewmodel;

import android.graphics.drawable.Drawable;

import de.talnolor.ui.view.IconChangeListener;

public interface ListItem<T>
{
   T getItem();
   void setItem(T newItem);
   
   boolean matches(T other);
   
   Drawable getIcon();
   String getImageUrl();
   
   String getTitle();
   String getSubtitle();
   String getDetail();
   
   int getCount();
   int getUnreadCount();
   
   int getBadgeIcon();
   boolean isSwipeable();
   boolean isRemovable();
   boolean showsAlternatives();
   boolean isDeletable();
   boolean hasUnread();
   boolean isEditable();
   IconChangeListener getDownloadListener();

   int getType();
   String getAccessibilityText();
}
