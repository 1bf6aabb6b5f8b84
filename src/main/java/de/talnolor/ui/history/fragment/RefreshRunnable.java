/*
 * Refreshes the fragment's view model and reposts itself on the fragment's handler every 10
 * seconds until it is removed from that handler.
 */
package de.talnolor.ui.history.fragment;

class RefreshRunnable implements Runnable {
    final HistoryFragment fragment;

    RefreshRunnable(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.viewModel.refresh();
        fragment.handler.postDelayed(this, 10000L);
    }
}
