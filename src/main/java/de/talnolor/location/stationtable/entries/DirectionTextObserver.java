/*
 * Recomputes the direction text on every notification, ignoring the notified value and reading the
 * current entry and departure flag from the model; a null entry yields null text.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class DirectionTextObserver implements Observer {

    final EntryViewModel model;
    private final EntryTextFormatter formatter;

    public DirectionTextObserver(EntryViewModel model, EntryTextFormatter formatter) {
        this.model = model;
        this.formatter = formatter;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        model.directionText.setValue(formatter.formatJourney(model.entry.getValue(), model.isDepartureValue()));
    }

}
