package de.talnolor.ui.screens;

class ProgressVisibilityRunnable implements Runnable {
    final NearbyJourneysFragment fragment;
    final boolean visible;

    ProgressVisibilityRunnable(NearbyJourneysFragment nearbyJourneysFragment, boolean visible) {
        this.fragment = nearbyJourneysFragment;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE. progressBar must already be set by onCreateView.
        this.fragment.progressBar.setVisibility(this.visible ? 0 : 8);
    }
}
