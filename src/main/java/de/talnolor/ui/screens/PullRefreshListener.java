/*
 * A pull-to-refresh gesture reloads the journey through the content fragment's reload method.
 */
package de.talnolor.ui.screens;

import android.support.v4.widget.SwipeRefreshLayout;

class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final JourneyDetailsContentFragment outer;

    PullRefreshListener(JourneyDetailsContentFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.reload();
    }
}
