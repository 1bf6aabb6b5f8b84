/*
 * Turns the fragment's swipe-refresh spinner on or off, as the flag given at construction says,
 * and does nothing when the fragment's binding or its swipe view is null.
 */
package de.talnolor.ui.notification.push;

/**
 * Shows or stops the pull-to-refresh spinner of the message history.
 */
class SetGlobalRefreshingTask implements Runnable
{
    final GlobalMessagesFragment fragment;
    final boolean refresh;

    SetGlobalRefreshingTask(GlobalMessagesFragment globalMessagesFragment, boolean loading)
    {
        super();
        this.fragment = globalMessagesFragment;
        this.refresh = loading;
    }

    @Override
    public void run()
    {
        // A task that runs after the view is gone finds nothing to update.
        if (fragment.binding == null || fragment.binding.swipeRefresh == null)
        {
            return;
        }

        // True is set only while the spinner is not yet showing; false is set whatever the current
        // state.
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
