/*
 * Shows or hides the page's loading indicator. With pull-to-refresh enabled and a refreshable
 * page, the swipe layout's spinner is used when the layout exists; otherwise the progress bar is
 * made visible or gone.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.app.AppConfig;
import de.talnolor.utils.ViewUtils;

class SetRefreshingRunnable implements Runnable
{
    final ConnectionPage owner;
    final boolean refreshing;

    SetRefreshingRunnable(ConnectionPage owner, boolean refreshing)
    {
        this.owner = owner;
        this.refreshing = refreshing;
    }

    @Override
    public void run()
    {
        if (AppConfig.getInstance().isPullToRefreshEnabled() && owner.canRefresh())
        {
            if (owner.refreshLayout != null)
            {
                owner.refreshLayout.setRefreshing(refreshing);
            }
        }
        else
        {
            ViewUtils.setVisibleOrGone(owner.progressBar, refreshing);
        }
    }
}
