/*
 * Main-thread task, posted per listener after a successful start, that delivers
 * NAVIGATION_STARTED.
 */
package de.talnolor.navigation.events;

class StartedNotifier implements Runnable {

    final BaseNavigationManager manager;
    final NavigationEventListener listener;

    StartedNotifier(BaseNavigationManager manager, NavigationEventListener l) {
        this.manager = manager;
        listener = l;
    }

    @Override
    public void run() {
        listener.onNavigationEvent(NavigationEvent.NAVIGATION_STARTED);
    }
}
