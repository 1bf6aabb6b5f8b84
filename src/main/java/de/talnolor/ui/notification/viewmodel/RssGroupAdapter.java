/*
 * Item factory for the RSS group: each RssChannel becomes a FeedItem built with the list's
 * context.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.ui.notification.viewmodel.items.FeedItem;
import de.talnolor.ui.notification.viewmodel.items.ListItemFactory;

class RssGroupAdapter extends ListItemFactory<RssChannel> {
    final SubscriptionList list;

    RssGroupAdapter(SubscriptionList list) {
        super();
        this.list = list;
    }

    @Override
    public ListItem<RssChannel> createItem(RssChannel data) {
        // A new item is built on each call.
        return new FeedItem(list.context, data);
    }
}
