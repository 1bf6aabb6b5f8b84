/*
 * Pull-to-refresh handler for the news overview. It reloads the channel list and hides the spinner
 * straight after starting the load.
 */
package de.talnolor.ui.news.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsFeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NewsFeedFragment fragment;

    NewsFeedRefreshListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.list.load();
        // swipeRefresh is set only when the layout contained it, which is also the only case in
        // which this listener gets registered.
        fragment.swipeRefresh.setRefreshing(false);
    }

}
