package de.talnolor.app.startup2;

/**
 * Starts working on the message queue on the main thread.
 */
class MessageQueueRunnable implements Runnable {
    private final MessageQueueTask task;

    MessageQueueRunnable(MessageQueueTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.showNextMessage();
    }
}
