/*
 * Runs on the main thread when a station load fails: it replaces any visible toast with a short
 * load-failure message and ends the station list's progress state.
 */
package de.talnolor.maps.screen;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;

class LoadFailRunnable implements Runnable {


    final StationSearchCallback owner;

    LoadFailRunnable(StationSearchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        String toastMessage = owner.fragment.context.getString(R.string.haf_map_list_load_fail);

        // Cancelling first keeps repeated failures from queueing toasts.
        if (owner.fragment.toast != null) {
            owner.fragment.toast.cancel();
        }

        owner.fragment.toast = Toast.makeText(owner.fragment.context, toastMessage,
                Toast.LENGTH_SHORT);
        owner.fragment.toast.show();

        owner.fragment.postProgress(false);
    }
}
