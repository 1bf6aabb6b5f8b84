package de.talnolor.data.request;

import java.util.LinkedList;

/**
 * Runs queued requests one after the other on a single worker thread ({@link QueueWorker}), in the
 * order they were queued. The worker starts with the first use of the queue.
 */
public class RequestQueue {

    private static RequestQueue instance;

    /** The requests not yet run; also the lock the worker waits on. */
    final LinkedList<Runnable> queue = new LinkedList<>();

    private RequestQueue() {
        QueueWorker worker = new QueueWorker(this);
        worker.setDaemon(true);
        worker.start();
    }

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    /** Queues the request and wakes the worker. */
    public void enqueue(Runnable request) {
        synchronized (queue) {
            queue.add(request);
            queue.notifyAll();
        }
    }
}
