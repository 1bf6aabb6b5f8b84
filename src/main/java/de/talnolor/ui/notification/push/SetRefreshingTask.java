/*
 * When run on the handler, applies a loading state to the subscriptions fragment's swipe-refresh
 * indicator.
 */
package de.talnolor.ui.notification.push;

class SetRefreshingTask implements Runnable
{
    final SubscriptionsFragment fragment;
    final boolean refresh;

    SetRefreshingTask(SubscriptionsFragment subscriptionsFragment, boolean loading)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.refresh = loading;
    }

    @Override
    public void run()
    {
        // Does nothing before the view is created and bound, since binding stays null until
        // onCreateView runs.
        if (fragment.binding == null || fragment.binding.swipeRefresh == null)
        {
            return;
        }

        // Starts the spinner only when it is not already spinning, so a repeated true is ignored.
        if (refresh && !fragment.binding.swipeRefresh.isRefreshing())
        {
            fragment.binding.swipeRefresh.setRefreshing(true);
        }
        else if (!refresh)
        {
            fragment.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
