/*
 * Background job started by SubscriptionList.syncRssAbo. It refetches every stored RSS channel
 * whose note equals the given sid, saves it, and updates the RSS group's item.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelTask;
import de.talnolor.data.rss.RssStore;
import de.talnolor.net.HttpClientFactory;

class RssRefreshTask implements Runnable {
    final SubscriptionList list;
    final String sid;

    RssRefreshTask(SubscriptionList list, String sid) {
        this.list = list;
        this.sid = sid;
    }

    @Override
    public void run() {
        for (RssChannel channel : list.store.getRssChannels()) {
            // sid must not be null; SubscriptionUpdateReceiver passes only non-null values.
            if (sid.equals(channel.getNote())) {
                try {
                    RssChannel ch = RssChannelTask.fetchChannel(list.context, channel, HttpClientFactory.create(list.context));
                    new RssStore(list.context).saveChannel(ch);
                    list.rssPushGroup.updateItem(channel);
                } catch (Exception e) {
                    // A failing channel is logged and skipped, and the loop goes on to the next
                    // one.
                    e.printStackTrace();
                }
            }
        }
    }
}
