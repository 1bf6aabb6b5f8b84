/*
 * Receives the date picked in the picker that DateItem.activate opens, clamps it to the item's
 * allowed range and refreshes the shown sub label.
 */
package de.talnolor.ticketing.dialog;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class DateCallback implements JourneyCallback
{
    final DateItem owner;

    DateCallback(DateItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime date, boolean connectionAdded)
    {
        owner.date = owner.clampToRange(date);
        owner.refreshSubLabel();
    }

}
