package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.proguard.KeepViewModel;

/**
 * Entry view model providing some minimum width constraints to the UI binding.
 */
@KeepViewModel
public class UngroupedEntryViewModel extends EntryViewModel {
    private final int signetMinWidth;
    /**
     * Subclass field initializers run after the base constructor, so isCountdown() already holds
     * the constructor's flag when this mapping is built.
     */
    private final LiveData<Integer> timeMinWidth = Transformations.map(isCountdown(), new BooleanToIntFunction(this));
    final int platformMinWidth;
    final int delayMinWidth;

    public UngroupedEntryViewModel(@NonNull EntryTextFormatter textFormatter,
                                   @NonNull ConnectionListEntry entry,
                                   boolean isDeparture,
                                   boolean isCountdown,
                                   boolean isStationNameVisible,
                                   int signetMinWidth,
                                   int platformMinWidth,
                                   int delayMinWidth) {
        super(textFormatter, entry, isDeparture, isCountdown, isStationNameVisible);
        this.signetMinWidth = signetMinWidth;
        this.platformMinWidth = platformMinWidth;
        this.delayMinWidth = delayMinWidth;
    }

    /**
     * @return the minimum required with for the signet view.
     */
    public int getSignetMinWidth() {
        return signetMinWidth;
    }

    /**
     * Updates the views times and countdowns of the stops.
     */
    @Override
    public void updateByTime() {
        // In time-of-day mode nothing is refreshed. In countdown mode the same leg is re-emitted
        // so times and countdowns are recomputed.
        if (isCountdownActive()) {
            refreshStop();
        }
    }

    /**
     * @return the minimum width for the time text view.
     */
    public LiveData<Integer> getTimeMinWidth() {
        return timeMinWidth;
    }
}
