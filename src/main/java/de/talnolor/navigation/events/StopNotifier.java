/*
 * Main-thread task that delivers NAVIGATION_STOPPED to every listener; because the list is a
 * CopyOnWriteArrayList, iteration sees a snapshot.
 */
package de.talnolor.navigation.events;

class StopNotifier implements Runnable {

    final BaseNavigationManager manager;

    StopNotifier(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (NavigationEventListener l : manager.listeners) {
            l.onNavigationEvent(NavigationEvent.NAVIGATION_STOPPED);
        }
    }
}
