/*
 * Callbacks for the RSS group, whose items are RssChannel. Add is tracked and opens the add-feed
 * screen, a click opens the channel, and remove asks for confirmation before deletion.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.tracking.TrackingManager;

class RssCallbacks implements GroupCallbacks {

    final SubscriptionList list;
    RssCallbacks(SubscriptionList list) {
        this.list = list;
    }

    @Override
    public void onAdd() {
        TrackingManager.trackEvent("pushcenter-newsalarm-add-pressed");
        list.view.openAddRss();
    }

    @Override
    public void onGroupChanged(SubscriptionGroup group) {
        list.refreshGroupsExcept(group);
    }

    /**
     * Open, open-journey and delete have no effect for feeds.
     */
    @Override
    public void onOpen(Object data) {

    }

    @Override
    public void onOpenJourney(Object journey) {

    }

    @Override
    public void onShowConnection(Object data) {
        openRss((RssChannel) data);
    }

    @Override
    public void onDelete(Object data) {

    }

    @Override
    public void onRemove(Object data) {
        confirmRssDelete((RssChannel) data);
    }

    public void openRss(RssChannel channel) {
        list.view.openRssChannel(channel);
    }

    /**
     * Uses the same confirmation text as the connection subscriptions in BaseGroupCallbacks.
     */
    public void confirmRssDelete(RssChannel channel) {
        list.view.showRssDeleteDialog(list.context.getString(R.string.haf_text_push_delete_abo), channel);
    }
}
