/*
 * Item factory shared by the four connection groups of SubscriptionList: each ConnectionOptions
 * becomes a ConnectionItem built with the list's context.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.ConnectionOptions;
import de.talnolor.ui.notification.viewmodel.items.ConnectionItem;
import de.talnolor.ui.notification.viewmodel.items.ListItemFactory;

class SingleGroupAdapter extends ListItemFactory<ConnectionOptions> {
    final SubscriptionList list;

    SingleGroupAdapter(SubscriptionList list) {
        super();
        this.list = list;
    }

    @Override
    public ListItem<ConnectionOptions> createItem(ConnectionOptions data) {
        return new ConnectionItem(list.context, data);
    }
}
