/*
 * Receives location picks for the take-me-there edit actions and ignores null ones. A location of
 * type 98 starts a LocationRequest2 on the current fragment stack, passing this same handler and
 * the original result code. Any other location is posted to the main thread as a
 * ConnectionResultRunnable, which sets the model and pushes the fragment.
 */
package de.talnolor.ui.takemethere.viewmodel;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.ui.request.ResultListener;
import de.talnolor.data.Location2;
import de.talnolor.location2.LocationRequest2;

class ResultHandler implements ResultListener {

    final TakeMeThereItemEditActions actions;

    ResultHandler(TakeMeThereItemEditActions actions) {
        this.actions = actions;
    }

    @Override
    public void onResult(Location2 l, int result) {
        if (l != null) {
            // locations of type 98 are passed through a request first, which reports back to this listener
            if (l.getType() == 98) {
                new LocationRequest2(
                        actions.appContext,
                        actions.fragment,
                        actions.appContext.getFragmentStackManager().getCurrentStackName(),
                        this,
                        result
                ).start();
            } else {
                // Posting moves the model change and the fragment push onto the UI thread,
                // whichever thread delivered the result.
                new Handler(Looper.getMainLooper()).post(
                        new ConnectionResultRunnable(this, l));
            }
        }
    }
}
