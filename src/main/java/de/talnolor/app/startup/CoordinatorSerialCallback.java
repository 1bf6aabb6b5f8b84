/*
 * Handles completion of a serial task: it frees the serial slot, queues any follow-up tasks and
 * starts the next one.
 */
package de.talnolor.app.startup;

class CoordinatorSerialCallback implements TaskListener {
    final StartupCoordinator coordinator;

    CoordinatorSerialCallback(StartupCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onComplete(StartupTask... tasks) {
        // Cleared under the coordinator's lock, which runNextSerial also holds.
        synchronized (this.coordinator) {
            coordinator.serialRunning = false;
        }

        coordinator.enqueue(tasks);
        coordinator.runNextSerial();
    }
}
