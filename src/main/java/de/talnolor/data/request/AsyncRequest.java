package de.talnolor.data.request;

import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

import de.talnolor.utils.ContextUtils;

/**
 * Asynchronous request lifecycle.
 * <ul>
 * <li>onPreExecute (main thread)
 * <li>doInBackground (work thread)
 * <li>onCancelled (main thread) or onResult (main thread) or onError (main thread)
 * <li>onFinished (main thread)
 * </ul>
 *
 * @param <T> the result type
 */
public abstract class AsyncRequest<T> extends CancelableRunnable {

    /**
     * Executes the background task interacting with the user interface at the beginning and end of its operation.
     *
     * @see de.talnolor.data.request.CancelableRunnable#run()
     */
    @Override
    public final void run() {
        // Every main-thread callback waits for completion before the worker continues, so the
        // callbacks run strictly in sequence.
        dispatchPreExecute();

        // A request cancelled during onPreExecute skips the background work and onCancelled and
        // goes straight to onFinished.
        if (!isCancelled()) {
            try {
                T result = this.doInBackground();
                if (!isCancelled()) {
                    postResult(result);
                }
            } catch (Exception e) {
                if (!isCancelled()) {
                    postError(e);
                }
            }

            // When cancellation arrives while onResult or onError is being dispatched, onCancelled
            // follows them.
            if (isCancelled()) {
                postCancelled();
            }
        }

        // Always reached unless an Error propagates, so onFinished is the one callback every run
        // gets.
        postFinish();
    }

    private void postCancelled() {
        ContextUtils.runOnMainThreadAndWait(new CancelNotifier(this));
    }

    @MainThread
    protected void onCancelled() {
    }

    private void postFinish() {
        ContextUtils.runOnMainThreadAndWait(new FinishNotifier(this));
    }

    @MainThread
    protected void onFinished() {
    }

    private void postError(Exception e) {
        ContextUtils.runOnMainThreadAndWait(new ErrorNotifier(this, e));
    }

    @MainThread
    protected void onError(Exception e) {
    }

    private void postResult(T result) {
        ContextUtils.runOnMainThreadAndWait(new ResultNotifier(this, result));
    }

    @MainThread
    protected void onResult(T result) {
    }

    private void dispatchPreExecute() {
        ContextUtils.runOnMainThreadAndWait(new PreExecuteNotifier(this));
    }

    @MainThread
    protected void onPreExecute() {
    }

    @WorkerThread
    protected abstract T doInBackground() throws Exception;
}
