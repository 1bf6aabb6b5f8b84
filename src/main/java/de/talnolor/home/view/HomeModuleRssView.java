package de.talnolor.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssChannelListTask;
import de.talnolor.data.rss.RssStore;
import de.talnolor.ui.news.viewmodel.Actions;

/**
 * View for a Module in the home screen which reads out and shows an
 * RSS feed.
 */
public class HomeModuleRssView extends HomeModulePagerView implements
        DataChangeListener {

    String feedUrl;
    AppHost application;
    RssChannel channel;
    RssItemsPagerAdapter pagerAdapter;
    int captionResId;
    /**
     * -1 means no page position has been saved.
     */
    private int savedPosition = -1;

    private RssStore rssRepository;

    /**
     * Registered in onShow and unregistered in onHide, so updates are only received while the
     * module is shown.
     */
    private final RssUpdateReceiver callbacks = new RssUpdateReceiver(this);

    public HomeModuleRssView(Context context) {
        super(context);
        init();
    }

    public HomeModuleRssView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleRssView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        rssRepository = new RssStore(getContext());
        setupPageListener();
    }

    private void setupPageListener() {
        setupPager(R.layout.haf_view_home_module_rss, R.id.home_module_rss_pager, R.id.home_module_rss_pager_indicator);
        pagerAdapter = new RssItemsPagerAdapter(this);
        setPagerAdapter(pagerAdapter);
    }

    /**
     * Restores the previously saved page of the pager.
     */
    @Override
    public void onHide() {
        callbacks.unregister(getContext());
        super.onHide();
        // The saved page is only applied while it is still below the adapter's page count. A
        // shorter feed leaves the pager where it is.
        if (savedPosition >= 0 && viewPager != null && pagerAdapter != null && savedPosition < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(savedPosition);
        }
    }

    /**
     * Saves the currently shown page of the pager.
     */
    @Override
    public void onShow() {
        callbacks.register(getContext());
        super.onShow();
        if (viewPager != null)
            savedPosition = viewPager.getCurrentItem();
        else
            savedPosition = -1;
    }

    /**
     * Loads an RSS feed with the provided URL.
     */
    public void loadFeed(AppHost application, String feedUrl, int captionResId, boolean showCaption) {
        Actions.createInstance(application);
        this.application = application;
        this.feedUrl = feedUrl;
        this.captionResId = captionResId;
        CharSequence caption = null;
        // An id of 0 or lower means no caption, so setCaption receives null.
        if (captionResId > 0) {
            caption = getContext().getText(captionResId);
        }
        setCaption(caption);

        RssChannel channel = null;
        // Any failure reading the stored channel falls back to null, and that null is still passed
        // to showFeed.
        try {
            channel = rssRepository.getChannel(feedUrl);
        } catch (Exception ignored) {}
        showFeed(channel);


        HomeModuleCaptionView captionView = findViewById(R.id.home_module_caption_view);
        // The caption view is only hidden here. Nothing in this method makes it visible again.
        if (!showCaption && captionView != null) {
            captionView.setVisibility(GONE);
        }
    }

    /**
     * Displays an RSS feed
     *
     * @param channel to be shown
     */
    void showFeed(RssChannel channel) {
        // Posted to the main looper, so this may be called from a background thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RssFeedUpdater(this, channel));
    }

    /**
     * Updates the caption of the RSS feed.
     */
    final void updateCaption() {
        // A non-empty channel title takes precedence over the configured caption resource.
        if (channel != null && !TextUtils.isEmpty(channel.getTitle())) {
            setCaption(channel.getTitle());
        } else {
            CharSequence caption = null;
            if (captionResId > 0) {
                caption = getContext().getText(captionResId);
            }
            setCaption(caption);
        }
    }


    /**
     * Refreshes the RSS feed in a background thread.
     */
    @Override
    public void onDataChanged() {
        // refresh the rss feed
        new Thread(new RssRefreshRunnable(this)).start();
    }

    /**
     * Shows the given error message on the main thread.
     *
     * @param message Error message to display to the user.
     */
    public void setErrorMessage(String message) {
        // Posted to the main looper, so callers on any thread may use this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RssErrorTextRunnable(this, message));
    }

    /**
     * Tries to reload the RSS feed.
     */
    final void resetFeed() {
        // Null clears any previous error before loading starts again.
        setErrorMessage(null);
        showProgress();
        new RssChannelListTask(getContext()).start();
    }

    public int getCaptionResId() {
        return captionResId;
    }

}
