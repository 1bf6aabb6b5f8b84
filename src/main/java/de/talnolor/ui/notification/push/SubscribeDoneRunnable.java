/*
 * Done callback for PushSubscribeScreen; running it makes the messages screen post a back step.
 */
package de.talnolor.ui.notification.push;

class SubscribeDoneRunnable implements Runnable {
    final SubscribeRunnable parent;

    SubscribeDoneRunnable(SubscribeRunnable subscribeRunnable) {
        parent = subscribeRunnable;
    }

    @Override
    public void run() {
        parent.screen.goBack();
    }
}
