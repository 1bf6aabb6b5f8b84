/*
 * Runs hint handling on its own thread. The thread takes keys from a blocking queue and passes
 * each to the subclass's handleHint until the sentinel object itself is taken. Exceptions are
 * logged and the loop goes on. stop queues the sentinel, interrupts the thread and dismisses the
 * notification view.
 */
package de.talnolor.maps.hint;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.util.Log;

import de.talnolor.maps.view.MapNotification;

import java.util.concurrent.BlockingQueue;

/**
 * Basic <code>MapHintConsumer</code>. Takes keys from the queue on its own thread and processes them
 * until the sentinel key is taken.
 */
public abstract class MapHintConsumer<T extends MapHintKey> implements Runnable {

    private BlockingQueue<T> queue;
    private final T sentinel;
    private final MapNotification view;

    /**
     * Created at construction, so start can be called only once, as Thread.start throws on a
     * second call.
     */
    private Thread thread = new Thread(this, "MapHintThread");

    public MapHintConsumer(BlockingQueue<T> queue, @NonNull T sentinel, @NonNull MapNotification notification) {
        this.queue = queue;
        this.view = notification;
        this.sentinel = sentinel;
    }

    @Override
    public void run() {
        while (true) {
            try {
                T key = queue.take();
                // die, if we received the pill
                if (key == sentinel) return;
                // consume!
                handleHint(key);
            } catch (Exception e) {
                // This also catches the InterruptedException from take, so an interrupt alone does
                // not end the loop; only the sentinel does.
                Log.e("MapHintConsumer", e.getMessage(), e);
            }
        }
    }

    abstract protected void handleHint(T key);

    public void start() {
        thread.start();
    }

    @UiThread
    public void stop() {
        // The sentinel is queued before the interrupt, so the loop finds it on its next take and
        // exits.
        queue.add(sentinel);
        if ((!thread.isInterrupted()) && thread.isAlive()) {
            thread.interrupt();
        }
        view.dismiss();
    }

    protected void showMessage(String msg) {
        view.show(msg);
    }

    protected void hideMessage() {
        view.hide();
    }

}
