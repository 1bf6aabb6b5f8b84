/*
 * A Runnable that lets the agreement check in PushApi decide when, or whether, the interval
 * screen's save starts.
 */
package de.talnolor.ui.notification.push;

class SaveIntervalTask implements Runnable {
    final SaveIntervalClickListener listener;

    SaveIntervalTask(SaveIntervalClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Saves through the interval screen's saveSubscription.
        listener.screen.saveSubscription();
    }
}
