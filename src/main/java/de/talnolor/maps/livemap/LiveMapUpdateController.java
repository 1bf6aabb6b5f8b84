/*
 * Owns the MarkerPositionLoop thread: restart stops the current loop and starts a new one, and
 * wake notifies the loop under its monitor to end its pause early, or starts one if none exists
 * yet. stopWorker does not clear the field, so a later wake only notifies the stopped loop.
 */
package de.talnolor.maps.livemap;

class LiveMapUpdateController {
    final LiveMapController owner;

    private volatile MarkerPositionLoop worker;

    LiveMapUpdateController(LiveMapController mapFragment) {
        owner = mapFragment;
    }

    public void restart() {
        stopWorker();
        this.worker = new MarkerPositionLoop(owner);
        this.worker.start();
    }

    public void stopWorker() {
        if (this.worker != null) {
            synchronized (worker) {
                this.worker.stop();
            }
        }
    }

    public void wake() {
        if (this.worker != null) {
            synchronized (worker) {
                this.worker.notify();
            }
        } else {
            restart();
        }
    }

}
