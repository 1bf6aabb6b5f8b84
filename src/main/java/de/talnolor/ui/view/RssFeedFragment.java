/*
 * Abstract fragment that shows one RSS channel, read from RssStore by feed URL. It switches
 * between a progress state, an empty state and the feed content. applyPendingStyle reads the
 * stored channel, updates the view and registers an RssSyncReceiver, and markPaused unregisters
 * it. reload and onDataChanged only start an RssChannelListTask. Subclasses create the content
 * view and render a channel in displayFeed.
 */
package de.talnolor.ui.view;

import android.os.Bundle;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelListTask;
import de.talnolor.data.rss.RssStore;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.home.view.DataChangeListener;
import de.talnolor.home.view.Reloadable;
import de.talnolor.utils.ContextUtils;

/**
 * Create a RSS view.
 */
public abstract class RssFeedFragment extends TalnolorFragment implements Reloadable, DataChangeListener {
    private FrameLayout feedContainer;
    private EmptyAdapterView emptyView;

    private RssChannel rssFeed;
    private String feedUrl;
    /**
     * When true, updateFeedView shows the empty state even if a channel is loaded; this class only
     * ever sets it to false.
     */
    boolean feedHidden;

    /**
     * True until the first updateFeedView call; only then does a missing channel show progress
     * instead of the empty state.
     */
    private boolean firstLoad;

    private RssSyncReceiver feedLoadHelper;

    /**
     * @param app application instance
     * @param url feed url
     */
    public RssFeedFragment(AppHost app, String url) {
        super(app);

        feedUrl = url;
        // One receiver per fragment, registered in applyPendingStyle and unregistered in
        // markPaused.
        feedLoadHelper = new RssSyncReceiver(this);
        feedHidden = false;
        firstLoad = true;
    }

    /**
     * Create the outer view (progress icon etc.) and the content view. Does not set data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.haf_view_rss, container, false);

        feedContainer = (FrameLayout) v.findViewById(R.id.view_line_view_feed);
        // The subclass content view is created once for each created view and hosted in the frame.
        feedContainer.addView(createContentView());

        emptyView = (EmptyAdapterView) v.findViewById(R.id.view_line_view_empty);
        emptyView.setText(getString(R.string.haf_feed_fallback));
        // The offline message replaces the fallback text set just above.
        if(!ContextUtils.isNetworkConnected(getContext())) {
            emptyView.setText(getString(R.string.haf_error_device_offline));
        }

        return v;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();

        loadFeed();
        updateFeedView();

        // Registered after the first view update; markPaused unregisters before calling super, the
        // reverse order.
        feedLoadHelper.register(getContext());
    }

    @Override
    public void markPaused() {
        feedLoadHelper.unregister(getContext());
        super.markPaused();
    }

    protected void startFeedTask() {
        // start a task that loads the rss feeds
        new RssChannelListTask(getContext()).start();
    }

    /**
     * Show the loading panel.
     */
    private void showProgress() {
        // show progress icon
        feedContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setProgressMode(true);
    }

    /**
     * Show an empty list.
     */
    private void showEmptyState() {
        feedContainer.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setProgressMode(false);
    }

    /**
     * Show the feed.
     */
    private void showFeedList() {
        feedContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    @UiThread
    final void updateFeedView() {
        // Offline only sets the text and the empty state, then falls through. A loaded, visible
        // channel is still shown by the branches below, while the offline text stays set.
        if(!ContextUtils.isNetworkConnected(getContext())) {
            emptyView.setText(getString(R.string.haf_error_device_offline));
            showEmptyState();
        }

        // Example: the first call with no stored channel shows progress; a later call still
        // without one shows the empty state.
        if (firstLoad && rssFeed == null) {
            // while loading the first time show a progress bar
            showProgress();
        } else if (feedHidden || rssFeed == null) {
            // on other reload or later situations show empty
            showEmptyState();
        } else {
            displayFeed(rssFeed);
            showFeedList();
        }

        // Cleared after every call, whatever branch ran.
        firstLoad = false;
    }

    final void loadFeed() {
        final RssStore store = new RssStore(getContext());
        RssChannel newFeed = null;
        // Any exception from the store leaves the current channel unchanged.
        try {
            newFeed = store.getChannel(feedUrl);
        } catch (Exception e) {
            //ignore
        }
        // A null result never clears a loaded channel. The identity check means only a different
        // object replaces it.
        if (newFeed != null && newFeed != rssFeed) {
            rssFeed = newFeed;
        }
    }

    @Override
    public void reload() {
        // Neither this nor onDataChanged updates the view directly.
        startFeedTask();
    }

    @Override
    public void onDataChanged() {
        startFeedTask();
    }

    /**
     * Called only from updateFeedView with a non-null channel, just before the feed is made
     * visible.
     */
    public abstract void displayFeed(RssChannel rss);

    public abstract View createContentView();
}
