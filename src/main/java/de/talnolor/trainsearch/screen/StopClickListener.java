/*
 * Opens a location search for choosing the stop, prefilled with the current location's name. The
 * choice is reported to a StopSelectedCallback.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.utils.ContextUtils;

class StopClickListener implements View.OnClickListener {
    final TrainSearchRequestScreen screen;

    StopClickListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        StopSelectedCallback callback = new StopSelectedCallback(screen);
        LocationSearchFragment search =
                new LocationSearchBuilder(screen.getContext(), screen, callback)
                        .setInitialText((screen.request.getStartLocation() != null) ? screen.request.getStartLocation().getName() : null)
                        .build();
        search.setTitle(screen.getContext().getString(R.string.haf_trainsearch_hint_stop_short));
        // The global flag decides between a plain push and a push tied to this screen with request
        // code 7.
        if (ContextUtils.trackingFlag) {
            screen.talnolorContext.getFragmentStackManager().pushFragment(search);
        } else {
            screen.talnolorContext.getFragmentStackManager().pushFragmentAt(search, screen, 7);
        }
    }
}
