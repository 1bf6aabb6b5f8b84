/*
 * Main-thread task, posted per listener after a successful or keep-alive pause, that delivers
 * NAVIGATION_PAUSED.
 */
package de.talnolor.navigation.events;

class PausedNotifier implements Runnable {

    final BaseNavigationManager manager;
    final NavigationEventListener listener;

    PausedNotifier(BaseNavigationManager manager, NavigationEventListener l) {
        this.manager = manager;
        listener = l;
    }

    @Override
    public void run() {
        listener.onNavigationEvent(NavigationEvent.NAVIGATION_PAUSED);
    }
}
