/*
 * Consumes runnable hints from a queue: for each one it shows the hint id, runs its task on a
 * separate thread, waits for it, keeps the message up for at least a second and then hides it.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.maps.view.MapNotification;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;

import java.util.concurrent.BlockingQueue;

public class RunnableMapHintConsumer extends MapHintConsumer<RunnableMapHint> {

    private Context context;

    public RunnableMapHintConsumer(Context context, TalnolorDataTypes.MapHintType type, BlockingQueue<RunnableMapHint> queue, @NonNull MapNotification notificaiton) {
        super(queue, new RunnableMapHint(type, "", new NoOpRunnable()), notificaiton);
        this.context = context.getApplicationContext();
    }

    @Override
    protected void handleHint(RunnableMapHint item) {
        long start = System.currentTimeMillis();
        // A runnable that is already a Thread is started directly; any other is wrapped in a new
        // Thread.
        Thread t = (item.getRunnable() instanceof Thread) ? (Thread) item.getRunnable() : new Thread(item.getRunnable());

        if (t.isInterrupted()) {
            return;
        }
        showMessage(item.getId());
        HttpClient client = HttpClientFactory.create(context);
        try {
            if (client.isCancelled()) {
                return;
            }
            t.start();
            t.join();
            // keep the hint visible for at least one second
            long end = System.currentTimeMillis();
            // Example: a task finishing after 300 ms adds a 700 ms sleep; one taking over a second
            // adds none.
            if (end - start < 1000) {
                Thread.sleep(1000 - (end - start));
            }
        } catch (Exception ex) {
            // Any exception, including an interrupted join or sleep, cancels the client; the
            // message is still hidden afterwards.
            client.cancel();
        }
        hideMessage();
    }

}
