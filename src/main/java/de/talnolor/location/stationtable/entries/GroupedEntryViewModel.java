package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.journeyinfo.StationBoardInfo;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.TimetableUtils;

/**
 * Entry view model wrapping a StationBoardInfo as a property of this entry.
 */
@KeepViewModel
@MainThread
public class GroupedEntryViewModel extends EntryViewModel {

    /**
     * The StationBoardInfo held here is never modified in place. Updates store a modified copy, so
     * observers receive a new instance each time.
     */
    private final MutableLiveData<StationBoardInfo> wrappedModel = new MutableLiveData<>();

    public GroupedEntryViewModel(@NonNull EntryTextFormatter textFormatter,
                                 @NonNull ConnectionListEntry entry,
                                 @NonNull StationBoardInfo wrappedModel) {
        // The wrapped info supplies the starting departure, countdown and station name flags.
        super(textFormatter, entry, wrappedModel.isDeparture(), wrappedModel.isRealTime(), wrappedModel.isFlagged());
        this.wrappedModel.setValue(wrappedModel);
    }

    /**
     * @return the wrapped StationBoardInfo.
     */
    public LiveData<StationBoardInfo> getWrappedModel() {
        return wrappedModel;
    }

    /**
     * Update the countdown flag for this station table entry.
     * Station table entries can display countdown times or the time of day
     * for this entry.
     *
     * @param countdown true to switch on countdowns, false for time of day display.
     */
    @Override
    public void setCountdown(boolean countdown) {
        // The base countdown flag and the value passed to setRealTime on the wrapped info are kept
        // in step. Nothing is copied while no info is set.
        super.setCountdown(countdown);

        StationBoardInfo info = wrappedModel.getValue();
        if (info != null) {
            info = info.copy();

            info.setRealTime(countdown);
            wrappedModel.setValue(info);
        }
    }

    /**
     * Update a copy of {@link #wrappedModel} with the first upcoming index.
     */
    @Override
    public void updateByTime() {
        StationBoardInfo info = wrappedModel.getValue();
        if (info != null) {
            info = info.copy();
            // Recomputed from the copy's own items and departure flag on every call.
            info.setSelectedIndex(TimetableUtils.findFirstUpcomingIndex(info.getItems(), info.isDeparture()));
            wrappedModel.setValue(info);
        }
    }
}
