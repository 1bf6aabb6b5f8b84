/*
 * Receives location results, and posts each non-null location to the main looper as a
 * MainThreadResultRunnable, so the model is updated on the UI thread; the result code is ignored.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.ui.request.ResultListener;
import de.talnolor.data.Location2;

class MainThreadResultHandler implements ResultListener {
    final TakeMeThereItemEditActions actions;

    MainThreadResultHandler(TakeMeThereItemEditActions actions) {
        this.actions = actions;
    }

    @Override
    public void onResult(Location2 l, int result) {
        // A null location is dropped without any callback.
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    new MainThreadResultRunnable(this, l));
        }
    }
}
