/*
 * Builds the entry's spoken content description from the view model's current state through the
 * formatter, then publishes it to the model's contentDescription. It remembers the journey and
 * countdown flag used last time. When both are unchanged it skips the rebuild, so repeated
 * notifications from several sources do no extra work.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class ContentDescriptionObserver implements Observer {

    /**
     * Null until the first onChanged, so the first call always builds a description.
     */
    private DescriptionState lastDescription;
    final EntryViewModel model;

    private final EntryTextFormatter formatter;

    public ContentDescriptionObserver(EntryViewModel model, EntryTextFormatter formatter) {
        this.model = model;
        this.formatter = formatter;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        if (isUnchanged()) {
            return;
        }
        // A null visibility value is passed to the formatter as false.
        Boolean isStationNameVisible = model.isStationNameVisible().getValue();
        String description = formatter.buildDescription(model.journey,
                model.isDepartureValue(), model.isCountdownActive(),
                model.isJourneyCancelled(model.journey),
                model.getDaysIntValue(), model.isStopChanged(model.journey.getSection()),
                isStationNameVisible != null && isStationNameVisible, model.messageAdapter.getValue(),
                model.messageIconAdapter.getValue());
        lastDescription = new DescriptionState(description, model.journey,
                model.isCountdownActive());
        model.contentDescription.setValue(description);
    }

    private boolean isUnchanged() {
        return lastDescription != null
                && model.journey == lastDescription.journey
                && model.isCountdownActive() == lastDescription.countdown;
    }

}
