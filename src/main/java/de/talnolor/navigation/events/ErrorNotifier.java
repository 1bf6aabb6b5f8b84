/*
 * Main-thread task that hands a load error message, possibly null, to the update listener given to
 * loadRoute.
 */
package de.talnolor.navigation.events;

class ErrorNotifier implements Runnable {

    final BaseNavigationManager manager;
    final String message;

    ErrorNotifier(BaseNavigationManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        manager.updateListener.onUpdateError(message);
    }
}
