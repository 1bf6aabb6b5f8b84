/*
 * Main-thread task that passes the manager's section index and progress to one listener.
 */
package de.talnolor.navigation.events;

class ProgressNotifier implements Runnable {

    final NavigationEventListener listener;
    final BaseNavigationManager manager;

    ProgressNotifier(BaseNavigationManager manager, NavigationEventListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Both values are read when the task runs, not when it was posted, so they may reflect a
        // later change.
        listener.onProgressChanged(manager.getCurrentSectionIndex(), manager.getProgress());
    }
}
