/*
 * Loads a list of route results and blocks the thread calling run until all of them have reported
 * back, then calls the given callback's onSuccess. It serves as each load's own callback: every
 * success, every error and every already loaded result raises completed under the lock, and the
 * call that brings it to total wakes run. Errors count the same as successes.
 */
package de.talnolor.maps.hint;

import android.content.Context;

import de.talnolor.data.RouteResult;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.net.DefaultTaskFactory;

import java.util.Vector;

public class DownloadWaiter implements ChangeCallback, Runnable {

    private ChangeCallback callback;
    private Vector<RouteResult> files;
    private Context context;

    private final Object lock;
    private int total;
    private int completed;

    public DownloadWaiter(Context cx, Vector<RouteResult> results, ChangeCallback cb) {
        context = cx;
        files = results;
        callback = cb;
        lock = new Object();
    }

    @Override
    public void onError(RequestErrorInfo response) {
        synchronized (lock) {
            completed++;

            if (completed == total) {
                lock.notify();
            }
        }
    }

    @Override
    public void onSuccess() {
        synchronized (lock) {
            completed++;

            if (completed == total) {
                lock.notify();
            }
        }
    }

    @Override
    public void run() {
        // A null or empty list reports success at once, with no waiting.
        if (files == null || files.size() == 0) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        total = files.size();

        for (RouteResult result : files) {
            if (!result.isLoaded()) {
                result.load(DefaultTaskFactory.getInstance(context), this);
            } else {
                synchronized (lock) {
                    completed++;
                }
            }
        }

        // The loop re-checks the count, so loads that finished earlier, even synchronously inside
        // load, cause no wait, and an interrupt ends waiting early. Example: 3 results with 1
        // already loaded gives total 3 and completed 1; the second load callback raises it to 3
        // and notifies.
        synchronized (lock) {
            while (completed < total) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    break;
                }
            }

        }

        if (callback != null) {
            callback.onSuccess();
        }
    }

}
