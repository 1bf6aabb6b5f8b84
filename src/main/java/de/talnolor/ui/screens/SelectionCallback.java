/*
 * Finishes a nearby or history selection after LocationLoader returns. The loaded location takes
 * the clicked entry's name, then selectLocation runs on the main thread with the stored request
 * code.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.utils.ContextUtils;

class SelectionCallback implements ResultListener {

    final ResultClickListener listener;
    final Location2 location;
    final int requestCode;

    SelectionCallback(ResultClickListener listener, Location2 location, int requestCode) {
        this.listener = listener;
        this.location = location;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(Location2 location, int requestCode) {
        if (location != null) {
            /*
             * keep the name of the selected entry
             */
            location.setName(this.location.getName());

            /*
             * run on the main UI thread
             */
            ContextUtils.runOnMainThread(new SelectionRunnable(this, location));
        }
    }
}
