/*
 * Main-thread task, posted once per listener by notifyAborted, that delivers ABORTED to that
 * single listener.
 */
package de.talnolor.navigation.events;

class AbortedNotifier implements Runnable {

    final BaseNavigationManager manager;
    final NavigationEventListener listener;

    AbortedNotifier(BaseNavigationManager manager, NavigationEventListener l) {
        this.manager = manager;
        listener = l;
    }

    @Override
    public void run() {
        listener.onNavigationEvent(NavigationEvent.ABORTED);
    }
}
