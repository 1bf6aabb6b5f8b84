/*
 * Main-thread task that reports NOT_RESUMED with no message to every state listener after a failed
 * resume.
 */
package de.talnolor.navigation.events;

class NotResumedNotifier implements Runnable {

    final BaseNavigationManager manager;

    NotResumedNotifier(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (NavigationStateListener l : manager.stateListeners) {
            l.onStateChanged(NavigationState.NOT_RESUMED, null);
        }
    }
}
