package de.talnolor.data.request;

import java.util.ArrayList;
import java.util.List;

public abstract class RequestListenerManager<C extends RequestListener> {

    /**
     * The list is public, so direct access bypasses the synchronized add and remove. Duplicates
     * are allowed, and remove drops only the first match.
     */
    public List<C> listeners = new ArrayList<C>();

    // Executes and cancels the requests of this manager.
    protected RequestExecutor requestExecutor;

    /**
     * Add a new listener.
     *
     * @param listener the listener to add
     */
    public synchronized void addListener(C listener) {
        listeners.add(listener);
    }

    /**
     * Remove the given listener
     *
     * @param listener the listener to remove
     */
    public synchronized void removeListener(C listener) {
        listeners.remove(listener);
    }

    /**
     * @return an error object providing error details
     */
    public abstract RequestErrorInfo buildError();

    /**
     * Cancel the currently running and pending requests.
     */
    public void cancel() {
        getRequestExecutor().cancel();
    }

    /**
     * @return the current {@link RequestExecutor} associated with this request manager
     */
    protected RequestExecutor getRequestExecutor() {
        // Created lazily on first use unless a subclass has already assigned an executor.
        if (requestExecutor == null) {
            requestExecutor = new ThreadRequestHolder();
        }
        return requestExecutor;
    }
}
