/*
 * Applies a banner visibility change on the main looper. The banner shows only when both requested
 * and in background mode, else it becomes GONE and takes no layout space.
 */
package de.talnolor.navigation.view;

import android.view.View;

class VisibilityRunnable implements Runnable {

    final NavigationBannerView view;
    final boolean visible;

    VisibilityRunnable(NavigationBannerView view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        view.setVisibility(view.backgroundMode && visible ? View.VISIBLE : View.GONE);
    }
}
