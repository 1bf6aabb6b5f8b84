/*
 * Applies a picked time to the widget. If the picked value has another day, month or year than the
 * proxy's date, setDate replaces the whole date; otherwise only hour and minute change. In both
 * cases the host's onChildAttached is then called with null.
 */
package de.talnolor.ui.datetime;

import java.util.Calendar;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class TimePickListener implements JourneyCallback {
    final TimeClickListener source;

    TimePickListener(TimeClickListener source) {
        this.source = source;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime date, boolean showDetails) {
        if (date.getField(Calendar.DAY_OF_MONTH) != source.owner.proxy.getDate().getField(Calendar.DAY_OF_MONTH)
                || date.getField(Calendar.MONTH) != source.owner.proxy.getDate().getField(Calendar.MONTH)
                || date.getField(Calendar.YEAR) != source.owner.proxy.getDate().getField(Calendar.YEAR)) {
            source.owner.setDate(date);
        } else {
            // Changes the object the proxy returns in place and calls update() to redraw the
            // labels, without going through the proxy's setDate.
            TalnolorDateTime current = source.owner.proxy.getDate();
            current.setField(Calendar.HOUR_OF_DAY, date.getField(Calendar.HOUR_OF_DAY));
            current.setField(Calendar.MINUTE, date.getField(Calendar.MINUTE));
            source.owner.update();
        }
        source.owner.host.onChildAttached(null);
    }
}
