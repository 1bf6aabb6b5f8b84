/*
 * Main-thread task, posted once per listener by notifyEvent, that passes one event to one listener
 * and ignores the boolean it returns.
 */
package de.talnolor.navigation.events;

class EventNotifier implements Runnable {

    final BaseNavigationManager manager;
    final NavigationEventListener listener;
    final NavigationEvent event;

    EventNotifier(BaseNavigationManager manager, NavigationEventListener l, NavigationEvent event) {
        this.manager = manager;
        listener = l;
        this.event = event;
    }

    @Override
    public void run() {
        listener.onNavigationEvent(event);
    }
}
