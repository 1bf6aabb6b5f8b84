/*
 * Turns the swipe-refresh spinner on or off to match whether a request is pending at the moment
 * this runs.
 */
package de.talnolor.ui.screens;

class RefreshStateRunnable implements Runnable {
    final RefreshRunnable outer;

    RefreshStateRunnable(RefreshRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.swipeRefresh.setRefreshing(outer.outer.requestPending);
    }
}
