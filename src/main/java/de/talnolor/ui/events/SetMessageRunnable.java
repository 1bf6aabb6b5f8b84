/*
 * Sets an adapter's empty-view text when it runs; the adapter posts it onto the main looper.
 */
package de.talnolor.ui.events;

class SetMessageRunnable implements Runnable {
    final EventAdapter owner;
    final String message;

    SetMessageRunnable(EventAdapter owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.emptyView.setText(message);
    }
}
