package de.talnolor.ui.history.actions;

import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;

/**
 * Gets the start picked in the location search and plans from it to the kept destination.
 */
class LocationPickCallback implements ResultListener
{
    final TakeMeThereCheckedStrategy outer;
    final TalnolorFragment mapState;
    final Location2 location;

    LocationPickCallback(TakeMeThereCheckedStrategy outer, TalnolorFragment mapState, Location2 location)
    {
        this.outer = outer;
        this.mapState = mapState;

        this.location = location;
    }

    @Override
    public void onResult(Location2 loc, int resultCode)
    {
        // Restore the previous fragment
        outer.outer.context.getFragmentStackManager().insertFragment(mapState, mapState, null, 9);
        // The previous fragment is restored even when no location was picked; then no request is
        // sent.
        if (loc != null)
        {
            // Start the request according to the configured start mode
            outer.outer.sendRequest(loc, location);
        }
    }
}
