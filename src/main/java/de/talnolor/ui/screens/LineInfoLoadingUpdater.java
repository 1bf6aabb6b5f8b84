package de.talnolor.ui.screens;

class LineInfoLoadingUpdater implements Runnable {
    final LineInfoScreen lineInfoScreen;
    final boolean loading;

    LineInfoLoadingUpdater(LineInfoScreen screen, boolean loading) {
        lineInfoScreen = screen;
        this.loading = loading;
    }

    public void run() {
        if (lineInfoScreen.messageList != null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the list and the loading view are shown one
            // at a time.
            lineInfoScreen.messageList.setVisibility(loading ? 8 : 0);
        }

        if (lineInfoScreen.loadingView != null) {
            lineInfoScreen.loadingView.setVisibility(loading ? 0 : 8);
            lineInfoScreen.loadingView.setProgressMode(loading);
        }
    }
}
