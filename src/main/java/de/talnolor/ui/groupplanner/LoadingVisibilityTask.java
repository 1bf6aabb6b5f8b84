/*
 * Sets the shared loading view to VISIBLE or GONE; with GONE it takes no space, so the rows below
 * move up. Posted by setLoadingVisible.
 */
package de.talnolor.ui.groupplanner;

import android.view.View;

class LoadingVisibilityTask implements Runnable {
    final ConnectionGroupItems owner;

    final boolean visible;

    LoadingVisibilityTask(ConnectionGroupItems owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
