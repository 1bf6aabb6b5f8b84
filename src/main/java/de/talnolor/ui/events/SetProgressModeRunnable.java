/*
 * Turns the adapter's empty-view progress mode on or off when it runs; the adapter posts it onto
 * the main looper.
 */
package de.talnolor.ui.events;

class SetProgressModeRunnable implements Runnable {
    final EventAdapter owner;
    final boolean progress;

    SetProgressModeRunnable(EventAdapter owner, boolean progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.owner.emptyView.setProgressMode(progress);
    }
}
