/*
 * Main-thread Runnable through which AsyncRequest calls the task's onCancelled hook.
 */
package de.talnolor.data.request;

class CancelNotifier implements Runnable {
    final AsyncRequest task;

    CancelNotifier(AsyncRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onCancelled();
    }
}
