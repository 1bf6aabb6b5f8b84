/*
 * Carries the exception caught from doInBackground to the main thread, where run passes it to
 * onError.
 */
package de.talnolor.data.request;

class ErrorNotifier implements Runnable {
    final AsyncRequest task;
    final Exception e;

    ErrorNotifier(AsyncRequest task, Exception e) {
        this.task = task;
        this.e = e;
    }

    @Override
    public void run() {
        task.onError(e);
    }
}
