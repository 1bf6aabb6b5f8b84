/*
 * Sets a GlobalMessagesFragment's swipe-refresh indicator from the main thread. Turning it on is
 * skipped when it already shows, while turning it off is always applied.
 */
package de.talnolor.ui.notification.push;

class SetRefreshingRunnable implements Runnable {
    final GlobalMessagesFragment owner;
    final boolean refreshing;

    SetRefreshingRunnable(GlobalMessagesFragment owner, boolean refreshing) {
        this.owner = owner;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        if (refreshing && !owner.binding.swipeRefresh.isRefreshing()) {
            owner.binding.swipeRefresh.setRefreshing(true);
        } else if (!refreshing) {
            owner.binding.swipeRefresh.setRefreshing(false);
        }
    }
}
