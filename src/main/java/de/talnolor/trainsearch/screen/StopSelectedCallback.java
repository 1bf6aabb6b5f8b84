/*
 * Stores the chosen location in the request, brings the request screen back onto the fragment
 * stack with code 9, and refreshes the form so the stop field shows the name.
 */
package de.talnolor.trainsearch.screen;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class StopSelectedCallback implements ResultListener {
    final TrainSearchRequestScreen screen;

    StopSelectedCallback(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Location2 location, int flags) {
        screen.request.setStartLocation(location);
        screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen, null, 9);
        screen.updateViews();
    }
}
