/*
 * Passes the date chosen in the picker, rebuilt as a new TalnolorDateTime, to the widget's
 * setDate, which stores it in the proxy and refreshes the labels.
 */
package de.talnolor.ui.datetime;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.JourneyCallback;

class DatePickListener implements JourneyCallback {
    final DateClickListener source;

    DatePickListener(DateClickListener source) {
        this.source = source;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime date, boolean showDetails) {
        source.owner.setDate(new TalnolorDateTime(date));
    }
}
