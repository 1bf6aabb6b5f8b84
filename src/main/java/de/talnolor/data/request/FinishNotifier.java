/*
 * Main-thread Runnable through which AsyncRequest calls onFinished after every run.
 */
package de.talnolor.data.request;

class FinishNotifier implements Runnable {
    final AsyncRequest task;

    FinishNotifier(AsyncRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onFinished();
    }
}
