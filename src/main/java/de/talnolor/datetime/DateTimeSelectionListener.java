/*
 * Receives the picker's chosen date and mode and writes them back to the presenter reached through
 * the originating click listener, then clears the fragment result and widens the request's
 * location mode.
 */
package de.talnolor.datetime;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.main.JourneyCallback;

class DateTimeSelectionListener implements JourneyCallback {
    final DateTimeClickListener clickListener;

    DateTimeSelectionListener(DateTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onJourneySelected(TalnolorDateTime dateTime, boolean isDeparture) {
        // The mode is set on the holder directly rather than through presenter.setChecked, so this
        // line queues no redraw by itself; the updates below cover it.
        clickListener.presenter.departureArrivalMode.setChecked(isDeparture);
        clickListener.presenter.setDate(dateTime);
        clickListener.presenter.update();
        clickListener.presenter.viewProvider.setResult(null);

        // The request is optional and defaults to null in the builder, so the mode reset is
        // skipped when none was given.
        if(clickListener.presenter.request != null) {
            clickListener.presenter.request.setMode(SearchLocationMode.ANY);
        }
    }
}
