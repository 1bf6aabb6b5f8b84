/*
 * Handles completion of a parallel startup task by queueing its follow-up tasks for serial runs.
 */
package de.talnolor.app.startup;

class CoordinatorParallelCallback implements TaskListener {
    final StartupCoordinator coordinator;

    CoordinatorParallelCallback(StartupCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onComplete(StartupTask... tasks) {
        coordinator.enqueue(tasks);
        coordinator.runNextSerial();
        // Counted down last, so finishing never happens before the follow-ups are queued.
        coordinator.onParallelTaskDone();
    }
}
