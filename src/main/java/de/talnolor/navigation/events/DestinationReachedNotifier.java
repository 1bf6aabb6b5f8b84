/*
 * Main-thread task that delivers DESTINATION_REACHED to every event listener. When constructed
 * with stop true, it then stops navigation with fromFinish true.
 */
package de.talnolor.navigation.events;

class DestinationReachedNotifier implements Runnable {

    final boolean notifyListeners;
    final BaseNavigationManager manager;

    DestinationReachedNotifier(BaseNavigationManager manager, boolean stop) {
        this.manager = manager;
        notifyListeners = stop;
    }

    @Override
    public void run() {
        // The loop holds the list lock, like the base class's other listener loops.
        synchronized (manager.listeners) {
            for (NavigationEventListener l : manager.listeners) {
                l.onNavigationEvent(NavigationEvent.DESTINATION_REACHED);
            }
        }

        if (notifyListeners) {
            manager.stopNavigation(true);
        }
    }
}
