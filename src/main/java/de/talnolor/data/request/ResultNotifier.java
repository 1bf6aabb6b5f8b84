/*
 * Hands a background result to the main thread, where run passes it to onResult.
 */
package de.talnolor.data.request;

class ResultNotifier implements Runnable {
    final AsyncRequest task;
    final Object result;

    ResultNotifier(AsyncRequest task, Object result) {
        this.task = task;
        this.result = result;
    }

    /**
     * The raw AsyncRequest type erases T, so the stored Object goes to onResult unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        task.onResult(result);
    }
}
