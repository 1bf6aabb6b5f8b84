package de.talnolor.ui.notification.push;

/**
 * the Runnable started by the ConfirmClickListener
 */
class SaveSubscriptionRunnable implements Runnable {
    final ConfirmClickListener parent;

    SaveSubscriptionRunnable(ConfirmClickListener confirmClickListener) {
        parent = confirmClickListener;
    }

    @Override
    public void run() {
        // ConfirmClickListener hands this runnable to runIfUserHasAgreed. It calls the screen's
        // saveSubscription.
        parent.screen.saveSubscription();
    }
}
