/*
 * Creating the fragment sets up its action menu and title and creates the shared Actions instance
 * that the channel screens bind to their layouts. The view is inflated once and bound to the
 * channel list model. Loading starts when the view is created and again on refresh gestures or the
 * menu entry. refresh pushes the repository's current channels into the adapter.
 */
package de.talnolor.ui.news.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenNewsFeedListBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannelListTask;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.news.adapter.NewsFeedAdapter;
import de.talnolor.ui.news.viewmodel.Actions;
import de.talnolor.ui.news.viewmodel.NewsFeedList;
import de.talnolor.utils.ViewUtils;

/**
 * Shows an overview of which news channels are available to the user.
 */
public class NewsFeedFragment extends TalnolorFragment {

    /**
     * Field initialisers run after super(core), so getContext is already available. The adapter
     * and the repository are shared with the list model.
     */
    private final NewsFeedAdapter adapter = new NewsFeedAdapter(getContext());
    private final RssChannelListTask feedRepository = new RssChannelListTask(getContext());
    NewsFeedList list = new NewsFeedList(adapter, feedRepository);

    SwipeRefreshLayout swipeRefresh;
    private View rootView;

    public NewsFeedFragment(AppHost core) {
        super(core);
        setActionListener(new NewsFeedActionBar(this, talnolorContext, this, null));
        setTitle(getContext().getString(R.string.haf_nav_title_news));
        // This creates the Actions instance that NewsChannelFragment later fetches with
        // getInstance when it binds its layout.
        Actions.createInstance(core);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, bound and loaded once per fragment, then reused.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.haf_screen_news_feed_list, container, false);
        HafScreenNewsFeedListBinding binding = HafScreenNewsFeedListBinding.bind(rootView);
        binding.setModel(list);
        // The first load starts as soon as the view is bound, not when the fragment is
        // constructed.
        list.load();

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_news);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new NewsFeedRefreshListener(this));
            ViewUtils.setAccentColors(swipeRefresh);
            // The listener stays attached, but pull-to-refresh only works when the config enables
            // it.
            swipeRefresh.setEnabled(AppConfig2.getInstance3().isPullToRefreshEnabled());
        }

        return rootView;
    }

    @Override
    public void refresh() {
        // Shows whatever the repository currently holds without starting a new load; setData also
        // rebuilds the cached views.
        adapter.setData(feedRepository.getChannels());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the spinner and its drawing state so nothing is left spinning while the screen is
        // paused.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.destroyDrawingCache();
            swipeRefresh.clearAnimation();
        }
    }

}
