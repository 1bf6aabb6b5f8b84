package de.talnolor.app.startup2;

/**
 * Runs off the main thread once the message queue is done and hands on to the task's ending.
 */
class MessageQueueWorker implements Runnable {
    private final MessageQueueTask task;

    MessageQueueWorker(MessageQueueTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.execute();
    }
}
