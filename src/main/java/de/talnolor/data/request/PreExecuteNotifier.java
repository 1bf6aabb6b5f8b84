/*
 * Main-thread Runnable through which AsyncRequest calls onPreExecute before doInBackground starts.
 */
package de.talnolor.data.request;

class PreExecuteNotifier implements Runnable {
    final AsyncRequest task;

    PreExecuteNotifier(AsyncRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.onPreExecute();
    }
}
