package de.talnolor.maps.livemap;

/**
 * Creates or stops the update worker.
 */
class LiveMapUpdater {
    private volatile LiveMapFetcher worker;

    final private LiveMapController owner;

    LiveMapUpdater(LiveMapController controller) {
        owner = controller;
    }

    /**
     * Stop a running worker, then create a new one and start it.
     */
    public void start2() {
        // Stopping first leaves at most one worker referenced.
        stop();

        worker = new LiveMapFetcher(owner);

        new Thread(worker).start();
    }

    /**
     * Stop the worker.
     */
    public void stop() {
        if (worker != null) {
            // Locks the worker itself, the same monitor that wake uses for notify.
            synchronized (worker) {
                worker.stop();
            }
        }

        // Cleared so the next wake starts a fresh worker.
        worker = null;
    }

    /**
     * Request a refresh from the running worker, or start a worker if none is running.
     */
    public void wake() {
        if (worker != null) {
            synchronized (worker) {
                worker.requestRefresh();
                // notify must be called while holding the worker's monitor, or Java throws
                // IllegalMonitorStateException.
                worker.notify();
            }
        } else {
            // With no worker running, wake starts one.
            start2();
        }
    }
}
