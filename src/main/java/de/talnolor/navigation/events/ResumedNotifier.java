/*
 * Main-thread task that delivers NAVIGATION_RESUMED to every event listener after a successful or
 * keep-alive resume.
 */
package de.talnolor.navigation.events;

class ResumedNotifier implements Runnable {

    final BaseNavigationManager manager;

    ResumedNotifier(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (NavigationEventListener l : manager.listeners) {
            l.onNavigationEvent(NavigationEvent.NAVIGATION_RESUMED);
        }
    }
}
