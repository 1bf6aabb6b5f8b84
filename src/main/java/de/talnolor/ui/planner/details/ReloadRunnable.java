/*
 * Runnable that asks the page to reload itself when it is run.
 */
package de.talnolor.ui.planner.details;

class ReloadRunnable implements Runnable {
    final ConnectionPage owner;

    ReloadRunnable(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.reload();
    }
}
