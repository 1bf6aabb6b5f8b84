/*
 * Stores a picked location's name as the LocationInputItem's value, then pushes the item's data
 * source fragment back on the stack, even when no location came back.
 */
package de.talnolor.ticketing.dialog;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class LocationCallback implements ResultListener
{
    final LocationInputItem owner;

    LocationCallback(LocationInputItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(Location2 location, int requestCode)
    {
        if (location != null)
        {
            this.owner.setValue(location.getName());
        }
        this.owner.app.getFragmentStackManager().pushFragmentAt(this.owner.dataSource, null, 9);
    }
}
