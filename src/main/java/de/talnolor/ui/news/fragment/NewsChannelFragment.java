/*
 * Screen for one RSS channel. It binds a news feed model, the channel view model and the shared
 * actions to the layout, and shows the channel's items through a cached-view adapter. A reload
 * goes through the feed with a listener that re-reads the channel from the RSS store. refresh
 * re-reads the channel, rebuilds the adapter's views and notifies the channel binding. Destroying
 * the view marks every item read and broadcasts a UI update, unless the static skip flag was
 * cleared first.
 */
package de.talnolor.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenNewsFeedBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelTask;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.news.adapter.NewsItemAdapter;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeed;
import de.talnolor.ui.news.viewmodel.RssChannelViewModel;
import de.talnolor.utils.ViewUtils;

public class NewsChannelFragment extends TalnolorFragment {

    /**
     * Shared by all instances. While it is true, the next onDestroyView marks all items read.
     */
    private static boolean skipNextDestroy = true;

    private final RssStore rssStore;

    /**
     * Field initialisers run after super(app), so getContext is already available here.
     */
    private final NewsItemAdapter adapter = new NewsItemAdapter(getContext());

    private final RssChannelViewModel channelViewModel;
    private NewsFeed newsFeed;

    SwipeRefreshLayout swipeRefresh;
    private View rootView;

    public NewsChannelFragment(AppHost app, TalnolorFragment root, RssChannel channel) {
        super(app);

        this.channelViewModel = new RssChannelViewModel(getContext(), channel);
        channelViewModel.setHeader(true);

        // The feed is built around the same adapter that refresh later resets.
        newsFeed = new NewsFeed(adapter, new RssChannelTask(getContext()), channel);

        setActionListener(new NewsChannelActionBar(this, talnolorContext, this, root));
        setTitle(channel.getTitle());

        rssStore = new RssStore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound once per fragment, then reused each time the fragment
        // is shown again.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.haf_screen_news_feed, container, false);
        HafScreenNewsFeedBinding binding = HafScreenNewsFeedBinding.bind(rootView);
        binding.setModel(newsFeed);
        binding.setChannel(channelViewModel);
        binding.setActions(Actions.getInstance());

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_news_items);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new NewsChannelRefreshListener(this));
            ViewUtils.setAccentColors(swipeRefresh);
            // The refresh listener stays attached, but pull-to-refresh only works when the config
            // enables it.
            swipeRefresh.setEnabled(AppConfig2.getInstance3().isPullToRefreshEnabled());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // When the flag was cleared, marking the items as read is skipped once
        if (!skipNextDestroy) {
            // Setting the flag back to true means only this one destroy is skipped.
            skipNextDestroy = true;
            return;
        }

        markAllRead();
    }

    @Override
    public void refresh() {
        // The channel is reloaded from storage first, so the adapter views rebuilt next and the
        // header binding see the stored channel.
        refreshChannel();
        adapter.resetViews();
        channelViewModel.notifyChange();
    }

    final void refreshChannel() {
        if (channelViewModel.getChannel() != null) {
            try {
                // Looks up the channel by id in the store to pick up whatever was stored after
                // this fragment was built.
                RssChannel channel = rssStore.getChannel(channelViewModel.getChannel().getId());
                if (channel != null) {
                    // A missing channel leaves the current feed and channel unchanged; otherwise a
                    // new feed is built around the same adapter.
                    newsFeed = new NewsFeed(adapter, new RssChannelTask(getContext()), channel);
                    channelViewModel.setChannel(channel);
                }
            } catch (Exception e) {
                // A store failure is only printed, and the previous channel stays in place.
                e.printStackTrace();
            }
        }
    }

    public void reloadFeed() {
        // The listener re-reads the channel from the store after both success and error.
        newsFeed.load(new NewsChannelLoadListener(this));
    }

    public static void setSkipNextDestroy(boolean skip) {
        skipNextDestroy = skip;
    }

    final void markAllRead() {
        if (channelViewModel == null) {
            return;
        }

        RssChannel channel = channelViewModel.getChannel();
        // Only unvisited items are flagged in memory and written to the store; items already
        // visited are not written again.
        RssStore rssStore = new RssStore(getContext());
        for (int i = 0; i < channel.getItemCount(); i++) {
            RssItem item = channel.getItem(i);
            if (!item.isVisited()) {
                item.setVisited();
                rssStore.markItemRead(item);
            }
        }

        // The broadcast is sent even when no item changed state.
        LocalBroadcastManager.getInstance(getContext())
                .sendBroadcast(new Intent("de.talnolor.notification.NotificationAction.UPDATE_UI"));
    }

}
