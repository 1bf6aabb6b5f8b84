/*
 * Shows or hides NearbyJourneysFragment's progress bar; setLoading posts it so the change runs on
 * the main thread.
 */
package de.talnolor.ui.screens;

import android.view.View;

class ProgressVisibilityRunnable implements Runnable {
    final NearbyJourneysFragment fragment;
    /**
     * True makes the bar VISIBLE; false hides it with GONE, so it takes no space in the layout.
     */
    final boolean visible;

    ProgressVisibilityRunnable(NearbyJourneysFragment nearbyJourneysFragment, boolean visible) {
        this.fragment = nearbyJourneysFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public void run() {
        // progressBar must already be set by onCreateView.
        this.fragment.progressBar.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
