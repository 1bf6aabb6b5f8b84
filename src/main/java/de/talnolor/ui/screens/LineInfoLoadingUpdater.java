/*
 * Switches the line info screen between its loading view and its message list; setLoading runs it
 * through postOnMainThread. Each view is checked for null separately.
 */
package de.talnolor.ui.screens;

import android.view.View;

class LineInfoLoadingUpdater implements Runnable {
    final LineInfoScreen lineInfoScreen;
    final boolean loading;

    LineInfoLoadingUpdater(LineInfoScreen screen, boolean loading) {
        lineInfoScreen = screen;
        this.loading = loading;
    }

    public void run() {
        if (lineInfoScreen.messageList != null) {
            // The list and the loading view are shown one at a time.
            lineInfoScreen.messageList.setVisibility(loading ? View.GONE : View.VISIBLE);
        }

        if (lineInfoScreen.loadingView != null) {
            lineInfoScreen.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
            // The progress animation follows the same flag as the visibility.
            lineInfoScreen.loadingView.setProgressMode(loading);
        }
    }
}
