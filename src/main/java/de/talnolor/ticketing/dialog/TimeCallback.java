/*
 * Passes the time picked in TimeItem's picker to setTime, which clamps it to the allowed range and
 * refreshes the sub label.
 */
package de.talnolor.ticketing.dialog;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class TimeCallback implements JourneyCallback
{
    final TimeItem owner;

    TimeCallback(TimeItem owner)
    {
        this.owner = owner;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime date, boolean connectionAdded)
    {
        owner.setTime(date);
    }
}
