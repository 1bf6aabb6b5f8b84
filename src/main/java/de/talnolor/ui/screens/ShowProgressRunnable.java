/*
 * Shows or hides the progress view from progressVisible when it runs, so several queued runs all
 * apply the latest value.
 */
package de.talnolor.ui.screens;

import de.talnolor.utils.ViewUtils;

class ShowProgressRunnable implements Runnable {

    final LocationSearchFragment fragment;

    ShowProgressRunnable(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewUtils.setVisibleOrGone(fragment.progressView, fragment.progressVisible);
    }

}
