package de.talnolor.home.view;

import android.view.View;

/**
 * Shows the "no active connection" state: the connection, its header and the loading indicator
 * are hidden, the empty view and its message are shown.
 */
class EmptyStateRunnable implements Runnable {
    final HomeModuleActiveConnectionView view;

    EmptyStateRunnable(HomeModuleActiveConnectionView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.headerView != null) {
            view.headerView.setVisibility(View.GONE);
        }
        if (view.connectionView != null) {
            view.connectionView.setVisibility(View.GONE);
        }
        if (view.loadingView != null) {
            view.loadingView.setVisibility(View.GONE);
        }
        if (view.noContentView != null) {
            view.noContentView.setVisibility(View.VISIBLE);
        }
        if (view.errorText != null) {
            view.errorText.setVisibility(View.VISIBLE);
        }
    }
}
