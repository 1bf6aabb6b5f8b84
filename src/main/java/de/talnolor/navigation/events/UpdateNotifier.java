/*
 * Main-thread task that calls onUpdate on the listener given to loadRoute once loading completes.
 */
package de.talnolor.navigation.events;

class UpdateNotifier implements Runnable {

    final BaseNavigationManager manager;

    UpdateNotifier(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateListener.onUpdate();
    }
}
