/*
 * Main-thread toggle for FeedbackConnectionResultView: true makes it visible, and false sets GONE
 * so it takes no layout space.
 */
package de.talnolor.ui.feedback;

import android.view.View;

class VisibilityRunnable implements Runnable {

    final boolean show;
    final FeedbackConnectionResultView view;

    VisibilityRunnable(FeedbackConnectionResultView view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override
    public void run() {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
