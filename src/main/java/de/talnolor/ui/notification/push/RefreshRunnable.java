package de.talnolor.ui.notification.push;

/**
 * the Runnable started by the ConfirmClickListener
 */
class RefreshRunnable implements Runnable {
    final ConfirmClickListener parent;

    RefreshRunnable(ConfirmClickListener confirmClickListener) {
        parent = confirmClickListener;
    }

    @Override
    public void run() {
        // ConfirmClickListener hands this runnable to runIfUserHasAgreed. It calls the screen's
        // saveSubscription.
        parent.screen.saveSubscription();
    }
}
