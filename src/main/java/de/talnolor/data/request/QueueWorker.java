/*
 * Thread that endlessly takes runnables from its RequestQueue's shared queue in turn and runs each
 * one after releasing the lock.
 */
package de.talnolor.data.request;

/**
 * Worker thread running the runnables queued in a {@link RequestQueue}.
 */
class QueueWorker extends Thread {
    final RequestQueue owner;

    QueueWorker(RequestQueue owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        Runnable r;
        while (true) {
            synchronized (owner.queue) {
                // Rechecking after each wake-up or ignored interrupt keeps remove off an empty
                // queue.
                while (owner.queue.isEmpty()) {
                    try {
                        owner.queue.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                r = owner.queue.remove();
            }

            // A RuntimeException from one runnable is dropped so the worker keeps serving.
            try {
                r.run();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
