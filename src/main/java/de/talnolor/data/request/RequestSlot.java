package de.talnolor.data.request;

/**
 * Cancels the current request before queueing a new one in the {@link RequestQueue}.
 */
public class RequestSlot extends ThreadRequestHolder {
    @Override
    public void setRequest(CancelableRunnable r) {
        // Order matters: cancel() must act on the previous current before it is replaced.
        cancel();
        current = r;
        RequestQueue.getInstance().enqueue(current);
    }
}
