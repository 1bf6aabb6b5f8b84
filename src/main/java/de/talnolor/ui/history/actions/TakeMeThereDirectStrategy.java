/*
 * Plans the trip from the device's current position at once, without checking permission or
 * whether location services are enabled.
 */
package de.talnolor.ui.history.actions;

import android.view.View;

import de.talnolor.data.Location2;

class TakeMeThereDirectStrategy implements TakeMeThereStrategy
{
    final TakeMeThereAction outer;

    TakeMeThereDirectStrategy(TakeMeThereAction outer)
    {
        this.outer = outer;
    }

    @Override
    public void onTakeMeThere(View itemView, Location2 location, String placeName)
    {
        outer.sendRequest(outer.currentLocation(), location);
    }
}
