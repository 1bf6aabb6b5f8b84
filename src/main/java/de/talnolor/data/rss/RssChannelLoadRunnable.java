/*
 * Carries a channel and a callback onto a worker thread and runs RssChannelTask.loadChannel there.
 */
package de.talnolor.data.rss;

class RssChannelLoadRunnable implements Runnable {
    final RssChannel input;
    final RssCallback callback;
    final RssChannelTask task;

    RssChannelLoadRunnable(RssChannelTask task, RssChannel input, RssCallback callback) {
        this.task = task;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public void run() {
        task.loadChannel(input, callback);
    }
}
