/*
 * Posted by BaseNotificationFragment.goBack so that the owner's back dispatch runs on the main
 * thread.
 */
package de.talnolor.ui.notification.push;

class GoBackRunnable implements Runnable {
    final BaseNotificationFragment owner;

    GoBackRunnable(BaseNotificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dispatchBack();
    }
}
