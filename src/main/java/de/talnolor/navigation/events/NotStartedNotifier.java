/*
 * Main-thread task that reports NOT_STARTED with no message to every state listener after a failed
 * start.
 */
package de.talnolor.navigation.events;

class NotStartedNotifier implements Runnable {

    final BaseNavigationManager manager;

    NotStartedNotifier(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (NavigationStateListener l : manager.stateListeners) {
            l.onStateChanged(NavigationState.NOT_STARTED, null);
        }
    }
}
