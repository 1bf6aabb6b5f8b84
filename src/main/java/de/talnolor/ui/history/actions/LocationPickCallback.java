/*
 * Result listener for the start-location picker that TakeMeThereCheckedStrategy opens. It puts the
 * earlier screen back in place and, if a start was chosen, sends the trip request to the
 * remembered destination.
 */
package de.talnolor.ui.history.actions;

import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;

class LocationPickCallback implements ResultListener
{
    final TakeMeThereCheckedStrategy outer;
    final TalnolorFragment previousScreen;
    final Location2 destination;

    LocationPickCallback(TakeMeThereCheckedStrategy outer, TalnolorFragment previousScreen, Location2 destination)
    {
        this.outer = outer;
        this.previousScreen = previousScreen;

        this.destination = destination;
    }

    @Override
    public void onResult(Location2 start, int resultCode)
    {
        // Restore the previous fragment
        outer.outer.context.getFragmentStackManager().insertFragment(previousScreen, previousScreen, null, 9);
        if (start != null)
        {
            // Start the request according to the configured start mode
            outer.outer.sendRequest(start, destination);
        }
    }
}
