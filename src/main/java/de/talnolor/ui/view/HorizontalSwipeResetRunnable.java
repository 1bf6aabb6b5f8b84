package de.talnolor.ui.view;

/**
 * Benachrichtigt den Listener und gibt den ausstehenden Callback wieder frei
 */
class HorizontalSwipeResetRunnable implements Runnable {
    final HorizontalSwipeLayout layout;

    HorizontalSwipeResetRunnable(HorizontalSwipeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.swipeListener != null) {
            layout.swipeListener.onViewSelected(layout);
        }
        // The flag is cleared only after onSwipe returns, so it stays set for the whole
        // notification.
        layout.callbackPending.set(false);
    }
}
