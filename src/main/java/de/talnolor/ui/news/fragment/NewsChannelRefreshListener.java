/*
 * Pull-to-refresh handler that starts a feed reload and hides the spinner straight after starting
 * it.
 */
package de.talnolor.ui.news.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsChannelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NewsChannelFragment fragment;

    NewsChannelRefreshListener(NewsChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadFeed();
        // swipeRefresh is set only when the layout contained it, which is also the only case in
        // which this listener gets registered.
        fragment.swipeRefresh.setRefreshing(false);
    }

}
