/*
 * Done callback for PushIntervalScreen; running it makes the messages screen post a back step.
 */
package de.talnolor.ui.notification.push;

class IntervalDoneRunnable implements Runnable {
    final IntervalRunnable parent;

    IntervalDoneRunnable(IntervalRunnable intervalRunnable) {
        parent = intervalRunnable;
    }

    @Override
    public void run() {
        parent.screen.goBack();
    }
}
