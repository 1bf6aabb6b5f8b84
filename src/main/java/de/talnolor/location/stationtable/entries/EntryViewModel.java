package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Leg;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.BaseDataAdapter;
import de.talnolor.ui.view.StopTimeViewBinder;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Base ViewModel holding the data required to display a single station table entry.
 */
@KeepViewModel
public abstract class EntryViewModel {

    /**
     * Field initializers run top to bottom, so each LiveData passed to Transformations.map below
     * must be declared above its mapping. A source declared later would still be null when the map
     * is built.
     */
    final MutableLiveData<ConnectionListEntry> entry = new MutableLiveData<>();
    final MediatorLiveData<StopTimeViewBinder> stopTimeViewUpdate = new MediatorLiveData<>();
    final MediatorLiveData<Leg> stop = new MediatorLiveData<>();
    private final LiveData<String> stopName = Transformations.map(stop, new StopTimeTextFunction(this));
    final MediatorLiveData<String> platformText = new MediatorLiveData<>();
    /**
     * ValueLiveData starts with a value, so these flags read false or true instead of null before
     * anything sets them.
     */
    final MutableLiveData<Boolean> platformVisible = new ValueLiveData<>(false);
    final MutableLiveData<Boolean> platformChangeVisible = new ValueLiveData<>(false);
    final MediatorLiveData<CharSequence> directionText = new MediatorLiveData<>();
    private final LiveData<Drawable> productIcon = Transformations.map(entry, new EntryIconFunction(this));
    final MutableLiveData<BaseDataAdapter> messageAdapter = new MutableLiveData<>();
    private final LiveData<Boolean> messageListVisible = Transformations.map(messageAdapter, new MessageListVisibleMapper());
    final MutableLiveData<BaseDataAdapter> messageIconAdapter = new MutableLiveData<>();
    private final LiveData<Boolean> messageIconListVisible = Transformations.map(messageIconAdapter, new MessageIconListVisibleMapper());
    private final LiveData<Boolean> cancelTextVisible = Transformations.map(entry, new JourneyCancelledMapper(this));
    final MediatorLiveData<String> contentDescription = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> clickable = new ValueLiveData<>(false);
    private final MutableLiveData<Boolean> showDivider = new ValueLiveData<>(true);
    /**
     * These are assigned in the constructor rather than inline because their starting values come
     * from constructor arguments.
     */
    private final MutableLiveData<Boolean> departure;
    private final MutableLiveData<Boolean> stationNameVisible;
    private final MutableLiveData<Boolean> countdown;

    final EntryTextFormatter textFormatter;
    final ConnectionListEntry journey;

    private View.OnClickListener entryClickListener;

    public EntryViewModel(@NonNull EntryTextFormatter textFormatter, @NonNull ConnectionListEntry journey, boolean departure, boolean showCountdown, boolean showStationName) {
        this.textFormatter = textFormatter;
        this.journey = journey;

        // Entry and both adapters are set before any observer is wired, so observers that run on
        // activation see filled values instead of null.
        entry.setValue(journey);
        messageAdapter.setValue(textFormatter.createMessageAdapter(journey));
        messageIconAdapter.setValue(textFormatter.createMessageIconAdapter(journey));

        // These three must be assigned before the addSource calls and before the first description
        // is built below, because those read all of them.
        this.departure = new ValueLiveData<>(departure);
        this.countdown = new ValueLiveData<>(showCountdown);
        this.stationNameVisible = new ValueLiveData<>(showStationName);

        stop.addSource(entry, new StationSelectionObserver(this));
        platformText.addSource(stop, new EntryStateObserver(this));
        platformText.addSource(this.departure, new EntryStateObserver(this));

        directionText.addSource(entry, new DirectionTextObserver(this, textFormatter));
        directionText.addSource(this.departure, new DirectionTextObserver(this, textFormatter));

        // One shared instance serves both sources and keeps a single lastDescription, so a change
        // from either source is compared against the same state.
        ContentDescriptionObserver descriptionObserver = new ContentDescriptionObserver(this, textFormatter);
        // This builds the description at once. MediatorLiveData only forwards source changes while
        // it has an active observer, so without this call contentDescription would stay null until
        // a view binds.
        descriptionObserver.onChanged(null);
        contentDescription.addSource(entry, descriptionObserver);
        contentDescription.addSource(countdown, descriptionObserver);

        // The same observer listens to stop, countdown and departure, so a change in any of them
        // yields a fresh stop time binder.
        EntryNavigationObserver updateObserver = new EntryNavigationObserver(this);
        stopTimeViewUpdate.addSource(stop, updateObserver);
        stopTimeViewUpdate.addSource(countdown, updateObserver);
        stopTimeViewUpdate.addSource(this.departure, updateObserver);
    }

    /**
     * @return the current Entry loaded by this StationTableEntry.
     */
    public LiveData<ConnectionListEntry> getEntry() {
        return entry;
    }

    /**
     * @return the current leg of this StationTableEntry.
     */
    public LiveData<Leg> getStop() {
        return stop;
    }

    /**
     * Trigger an update of the stop field to let LifeData know that something
     * has changed - dependent fields will be updated by this.
     */
    protected void refreshStop() {
        // LiveData does not compare values, so setting the same Leg again still notifies
        // observers. stopName, platformText and stopTimeViewUpdate are then recomputed from it.
        stop.setValue(stop.getValue());
    }

    /**
     * Check whether the countdown times are displayed (true) or the time of day.
     *
     * @return true if countdown view is active, false if time of day should be displayed.
     */
    protected boolean isCountdownActive() {
        // A null flag counts as time-of-day display.
        Boolean countdownActive = isCountdown().getValue();
        return countdownActive != null && countdownActive;
    }

    /**
     * @return the stop time of this entry's section, chosen by the departure flag.
     */
    public int getStopTime() {
        return isDepartureValue() ?
                journey.getSection().getDepartureTime() :
                journey.getSection().getArrivalTime();
    }

    /**
     * @return the name of the station as text.
     */
    public LiveData<String> getStopName() {
        return stopName;
    }

    /**
     * @return the current state of the countdown flag.
     */
    public LiveData<Boolean> isCountdown() {
        return countdown;
    }

    /**
     * Update the countdown flag for this station table entry.
     * Station table entries can display countdown times or the time of day
     * for this entry.
     *
     * @param countdown true to switch on countdowns, false for time of day display.
     */
    public void setCountdown(boolean countdown) {
        this.countdown.setValue(countdown);
    }

    /**
     * @return the platform text of the current stop.
     */
    public LiveData<String> getPlatformText() {
        return platformText;
    }

    /**
     * @return false if the platform should not be displayed, true if the
     * platform is available and should be displayed.
     */
    public LiveData<Boolean> isPlatformVisible() {
        return platformVisible;
    }

    /**
     * @return - true: there is a platform change, else false.
     */
    public LiveData<Boolean> hasPlatformChange() {
        return platformChangeVisible;
    }

    /**
     * @return true if the current leg of this station table entry is an
     * departure entry, false for arrivals.
     */
    public LiveData<Boolean> isDeparture() {
        return departure;
    }

    /**
     * @return true if this station table entry is for a departure leg, false
     * if it is for an arrival leg.
     */
    public boolean isDepartureValue() {
        // A null flag counts as departure, so callers always get a definite answer.
        return departure.getValue() == null || departure.getValue();
    }

    /**
     * @return the day of this entry's time as int.
     */
    public int getDaysIntValue() {
        return journey.getTime().getDaysSince1980();
    }

    /**
     * @return the information required to update the stop time view.
     */
    public LiveData<StopTimeViewBinder> getStopTimeViewUpdate() {
        return stopTimeViewUpdate;
    }

    /**
     * @return the formatted description of the direction for this journey.
     */
    public LiveData<CharSequence> getDirectionText() {
        return directionText;
    }

    /**
     * @return the state of the station name visibility.
     */
    public LiveData<Boolean> isStationNameVisible() {
        return stationNameVisible;
    }

    /**
     * @return the symbol for the journeys product.
     */
    public LiveData<Drawable> getProductIcon() {
        return productIcon;
    }

    /**
     * @return a formatted text description of the this station table entry.
     */
    public LiveData<String> getContentDescription() {
        return contentDescription;
    }

    /**
     * @return the message adapter, preset with the messages of the entry.
     */
    public LiveData<BaseDataAdapter> getMessageAdapter() {
        return messageAdapter;
    }

    /**
     * @return true if the message list is visible and should be displayed in
     * the view.
     */
    public LiveData<Boolean> isMessageListVisible() {
        return messageListVisible;
    }

    /**
     * @return the adapter for the message icons of the entry.
     */
    public LiveData<BaseDataAdapter> getMessageIconAdapter() {
        return messageIconAdapter;
    }

    /**
     * @return true if the messages icon list is visible.
     */
    public LiveData<Boolean> isMessageIconListVisible() {
        return messageIconListVisible;
    }

    /**
     * @return true if the cancel message should be visible, false otherwise.
     */
    public LiveData<Boolean> isCancelTextVisible() {
        return cancelTextVisible;
    }

    /**
     * Set a click listener for STEntry clicks on departure or arrival entry.
     *
     * @param clickListener the click listener for the stations table entry.
     */
    public void setEntryClickListener(View.OnClickListener clickListener) {
        // clickable mirrors whether a listener is set. Passing null makes the entry unclickable
        // and turns onClick into a no-op.
        entryClickListener = clickListener;
        clickable.setValue(clickListener != null);
    }

    /**
     * OnClickListener handler forwarding to the registered click listener.
     *
     * @param view the clicked view.
     */
    public void onClick(View view) {
        if (entryClickListener != null) {
            entryClickListener.onClick(view);
        }
    }

    /**
     * @return true if this entry is clickable,
     */
    public LiveData<Boolean> isClickable() {
        return clickable;
    }

    /**
     * @return the ID of this entry to identify changed entry when loading.
     */
    public int getEntryId() {
        // A null journey gives 0. Otherwise the id is only as distinct as the hash of the journey
        // id.
        return journey != null ? journey.hashCode() : 0;
    }

    /**
     * Set the divider visibility as part of this entry.
     *
     * @param visible true if a divider should be displayed below this entry.
     */
    public void setShowDivider(boolean visible) {
        showDivider.setValue(visible);
    }

    public MutableLiveData<Boolean> getShowDivider() {
        return showDivider;
    }

    /**
     * Updates the views times and countdowns.
     */
    public abstract void updateByTime();

    /**
     * Checks the change flag of the given stop for departures or arrivals.
     *
     * @param leg that should be checked against.
     * @return true if the flag for the current board type is set, false otherwise.
     */
    boolean isStopChanged(@Nullable Leg leg) {
        // A null leg counts as unchanged. Which leg flag is read depends on the current departure
        // flag.
        return leg != null && (isDepartureValue()
                ? leg.isDeparturePlatformChanged() : leg.isArrivalPlatformChanged());
    }

    /**
     * Checks the cancelled state of the journey of the given entry.
     * Always false if the app uses tags on messages.
     *
     * @return true if the journey associated with this entry is cancelled.
     */
    boolean isJourneyCancelled(@Nullable ConnectionListEntry entry) {
        // This is always false when there is no entry or the app uses tags on messages, whatever
        // the entry holds.
        if (entry != null && !AppConfig2.getInstance3().isUseTagsOnMessages()) {
            Leg section = entry.getSection();
            boolean wasCancelled = isDepartureValue()
                    ? section.isRealtime() : section.hasWarning();
            TalnolorDataTypes.ProblemState problemState = entry.getProblemState();
            // A problem state of CANCEL marks the entry as cancelled regardless of the section
            // flags.
            return wasCancelled || problemState == TalnolorDataTypes.ProblemState.CANCEL;
        }
        return false;
    }

}
