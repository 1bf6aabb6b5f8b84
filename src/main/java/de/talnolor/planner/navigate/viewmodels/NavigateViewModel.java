/*
 * Holds the current journey for the navigation screen and derives the header text from it through
 * NavigateHeaderMapper.
 */
package de.talnolor.planner.navigate.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.utils.livedata.StringResourceValue;

public class NavigateViewModel extends ViewModel {

    final MutableLiveData<Connection2> journeyData = new MutableLiveData<>();
    /**
     * Must be declared after journeyData: field initialisers run in order, so the source already
     * exists when the mapping is created.
     */
    private final LiveData<StringResourceValue> headerText = Transformations.map(journeyData, new NavigateHeaderMapper(this));

    public void setJourney(@NonNull Connection2 lastJourney) {
        // postValue allows calls from any thread, and observers receive the value later on the
        // main thread.
        this.journeyData.postValue(lastJourney);
    }

    public LiveData<StringResourceValue> getHeaderText() {
        return headerText;
    }

    public LiveData<Connection2> getJourneyData() {
        return journeyData;
    }

}
