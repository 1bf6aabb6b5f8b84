/*
 * Stops navigation with fromFinish true, discarding the stored route, when run as a posted task.
 */
package de.talnolor.navigation;

class DestinationReachedTask implements Runnable {

    final SimpleNavigationManager manager;

    DestinationReachedTask(SimpleNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        manager.stopNavigation(true);
    }
}
