/*
 * Builds one merged, data-bound list of notification messages for every push subscription and,
 * when enabled, for RSS push history. update() starts a MessageListRefresher on a new thread,
 * guarded by the volatile updating flag so overlapping refreshes are dropped. loadPushMessages and
 * loadRssHistory append Message rows to the messages list, which the adapter also holds.
 * startListenForUpdates registers an UpdateReceiver for two local broadcast actions, and
 * stopListenForUpdates removes it. findClosestRssItem links each RSS push time to the latest feed
 * item published before it.
 */
package de.talnolor.ui.notification.viewmodel;

import android.content.Context;
import android.content.IntentFilter;
import android.databinding.BaseObservable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.adapter.MessageListAdapter;
import de.talnolor.ui.notification.adapter.PushChannelStore;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;

public class GlobalMessageList extends BaseObservable {
    Context context;
    LoadCallbacks listener;
    /**
     * Cleared and refilled by loadRssHistory with one entry per RSS history message, in the same
     * order. An entry is null where no feed item precedes the push time.
     */
    Vector<RssItem> rssItems = new Vector<>();
    CustomListAdapter messageAdapter;
    List<Message> messages;
    /**
     * update() sets this to true before starting the worker thread, and any later update() call
     * returns at once while it is true. It is volatile so that a write made on another thread is
     * seen by the caller of update().
     */
    volatile boolean updating;
    /**
     * Non-null only between startListenForUpdates and stopListenForUpdates, which keeps the same
     * receiver from being registered twice.
     */
    private UpdateReceiver pushReceiver;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    public GlobalMessageList(Context context, LoadCallbacks listener, SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.context = context;
        this.listener = listener;
        this.refreshListener = refreshListener;
        messages = new ArrayList<>();
        // The adapter wraps this same list instance, so its content is changed in place (a refresh
        // fills a new list and copies it in on the main thread).
        messageAdapter = new MessageListAdapter(context, messages);
    }

    /**
     * The swipe-refresh indicator cycles through these colors, here only the accent color.
     */
    public int[] getColorSchemeResources() {
        return new int[]{R.color.haf_accent};
    }

    public SwipeRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return refreshListener;
    }

    /**
     * Pull-to-refresh is switched on or off by the app configuration, not by this class.
     */
    public boolean isSwipeRefreshEnabled() {
        return AppConfig2.getInstance3().isPullToRefreshEnabled();
    }

    /**
     * Two quick refresh requests start only one thread, because the second call sees updating
     * already set and returns without doing anything.
     */
    public void update(boolean showProgress) {
        if (updating) {
            return;
        }

        updating = true;
        // With showProgress false the refresh runs in the background and the spinner is left as it
        // is.
        if (showProgress) {
            listener.setRefreshing(true);
        }

        new Thread(new MessageListRefresher(this)).start();
    }

    // Lade Push-Verbindungen
    final void loadPushMessages() {
        // Appends to messages without clearing it first, so the caller needs an empty list before
        // calling. Only non-silent subscription ids are read.
        for (String channelId : PushSubscriptions.getNonSilentIds(context)) {
            // Nur Abonnements, die noch gespeichert sind
            ConnectionOptions conRes = PushSubscriptions.loadSubscription(context, channelId);
            if (conRes != null) {
                // getTransferTime() serves as the count of stored entries. For example, a value of
                // 3 yields indices 0, 1 and 2, each read through getTimeAt, isFlagSet and
                // formatDuration, and each producing one message.
                for (int ab = 0; ab < conRes.getTransferTime(); ab++) {
                    TalnolorDateTime lastDate = conRes.getTimeAt(ab); // get stored Connection times
                    boolean isNew = conRes.isFlagSet(ab);

                    String dateLabel = TextFormatter.formatDateStyled(context, lastDate, true, TimeFormatStyle.NORMAL) + ", "
                            + TextFormatter.formatTimeShort(context, lastDate);

                    ItemAction action = new ConnectionAction(this, conRes, channelId);
                    // The interval icon is used when getMinChangeMinutes() is 3, and the
                    // connection icon otherwise. The icon is set as a drawable here, while
                    // MessageList sets a resource id.
                    Message message = new Message(context)
                            .setImageDrawable(ContextCompat.getDrawable(context,
                                    conRes.getMinChangeMinutes() == 3
                                            ? R.drawable.haf_ic_push_interval
                                            : R.drawable.haf_ic_connection))
                            .setDate(lastDate)
                            .setMainText(conRes.formatDuration(context, ab))
                            .setHeaderText(dateLabel)
                            .setUnread(isNew);
                    // setOnClickListener returns void, so it sits outside the setter chain.
                    message.setOnClickListener(action);

                    messages.add(message);
                }
            }
        }
    }

    // Adds the RSS push history to the message list
    final void loadRssHistory() {
        // RSS history appears only when the config key is set, and it defaults to false.
        boolean showRssInPushHistory = AppConfig2.getInstance3().getBoolean("RSS_IN_PUSH_HISTORY", false);
        if (!showRssInPushHistory) {
            return;
        }

        PushChannelStore channels = new PushChannelStore(context);
        HttpClientFactory.create(context);
        try {

            // rssItems is reset so that it mirrors only this pass. The messages list is not
            // cleared here.
            rssItems.clear();

            for (RssChannel channel : channels.getRssChannels()) {
                // The push status store is keyed by the channel's note. Under that key it holds a
                // count, plus a time and a string at each index.
                JsonConfig conRes = RssStore.loadPushStatus(channel.getNote());
                Drawable channelDrawable = channel.getImage().createDrawable();

                for (int ab = 0; ab < conRes.getIntIfPresent(channel.getNote()); ab++) {
                    Message rssMessage = new Message(context);
                    TalnolorDateTime lastDate = conRes.getTimeValue(channel.getNote(), ab);
                    String dateLabel = TextFormatter.formatDateStyled(context,
                            lastDate, true, TimeFormatStyle.NORMAL) + ", "
                            + TextFormatter.formatTimeShort(context, lastDate);

                    ItemAction action = new FeedDetailsAction(this, channel);
                    RssItem item = findClosestRssItem(lastDate, channel);
                    rssItems.add(item);

                    // The fallback icon is stored back into channelDrawable, so it is looked up at
                    // most once per channel and reused on later iterations.
                    if (channelDrawable == null) {
                        channelDrawable = ContextCompat.getDrawable(context, R.drawable.haf_ic_rss);
                    }
                    Drawable drw = channelDrawable;

                    // getDimension returns pixels as a float, and the cast truncates it. For
                    // example, 47.9 becomes 47 before scaling.
                    float imgWidth = context.getResources().getDimension(R.dimen.haf_rss_history_img_bounds);
                    drw = new BitmapDrawable(context.getResources(), BitmapUtils.scaleDrawable
                            (context, drw, (int) imgWidth));
                    // The text layout is the reverse of push messages: the header is the stored
                    // string and the main text is the date label.
                    rssMessage
                            .setImageDrawable(drw)
                            .setHeaderText(conRes.getStringValue(channel.getNote(), ab))
                            .setDate(lastDate)
                            .setMainText(dateLabel)
                            .setUnread(item != null && !item.isVisited() || item == null)
                            .setOnClickListener(action);

                    messages.add(rssMessage);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public CustomListAdapter getMessageAdapter() {
        return messageAdapter;
    }

    public void markAllMessagesRead() {
        // The work runs on a new thread, so this method returns before the task finishes.
        new Thread(new RefreshMessagesTask(this)).start();
    }

    public void startListenForUpdates() {
        if (pushReceiver == null) {
            pushReceiver = new UpdateReceiver(this);
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
            // One receiver listens for both the push UI update action and the RSS sync result
            // action.
            IntentFilter filter = new IntentFilter("de.talnolor.notification.NotificationAction.UPDATE_UI");
            filter.addAction("rsssyncservice_result_available");
            lbm.registerReceiver(pushReceiver, filter);
        }
    }

    public void stopListenForUpdates() {
        // Clearing the field lets startListenForUpdates register a fresh receiver afterwards.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pushReceiver);
        pushReceiver = null;
    }

    /**
     * Finding closest RSS item happens by finding the one that comes right before feed push time.
     *
     * @param date Last time that push has been sent for this channel
     * @param ch   RSS Channel that has received the push
     * @return The item published closest before the push time, or null if there is none
     */
    private RssItem findClosestRssItem(TalnolorDateTime date, RssChannel ch) {
        // Example: for a push at 12:00 with items published at 11:50, 11:58 and 12:05, the
        // differences are 10 minutes, 2 minutes and minus 5 minutes, so 11:58 wins. An item
        // published exactly at the push time gives 0 and is never chosen. With no items, the
        // method returns null.
        RssItem res = null;
        long minDiff = Long.MAX_VALUE;
        // Execute through all items, finding item that is closest, but before date
        for (int item = 0; item < ch.getItemCount(); item++) {
            RssItem item_cur = ch.getItem(item);
            long diff = date.getMillis() - item_cur.getPubDateAsMyCalendar().getMillis();
            // Only take a message
            //    1. that is between himself and sent push message - diff > 0
            //    2. that is closer to push-message than all others - diff < minDiff
            if (diff > 0 && diff < minDiff) {
                res = item_cur;
                minDiff = diff;
            }
        }
        return res;
    }

}
