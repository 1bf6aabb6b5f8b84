/*
 * Item factory for the reminder group: each ReminderSettings becomes a ReminderItem built with the
 * list's context.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.ui.notification.viewmodel.items.ListItemFactory;
import de.talnolor.ui.notification.viewmodel.items.ReminderItem;

class ReminderGroupAdapter extends ListItemFactory<ReminderSettings> {
    final SubscriptionList list;

    ReminderGroupAdapter(SubscriptionList list) {
        super();
        this.list = list;
    }

    @Override
    public ListItem<ReminderSettings> createItem(ReminderSettings data) {
        // A new item is made on every call; nothing is cached here.
        return new ReminderItem(list.context, data);
    }
}
