/*
 * Derives six LiveData values from one request LiveData, each through its own mapper, for the
 * request screen's station input, now button and option views. Transformations.map observes the
 * source only while its result is observed, so a mapper runs only for values that are actually
 * bound. The mappers for station name, start station, the now button and available options return
 * null or false for a null request.
 */
package de.talnolor.location.departure;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import de.talnolor.data.request.hybrid.StationBoardRequest;

public class OptionsViewModel {

    private final LiveData<String> departureText;

    private final LiveData<Boolean> hasOptions;

    private final LiveData<String> stationName;

    private final LiveData<String> startStation;

    private final LiveData<Boolean> requestNowVisible;

    private final LiveData<Boolean> optionsAvailable;

    public OptionsViewModel(LiveData<StationBoardRequest> originalRequest, OptionsFormatter formatter) {
        departureText = Transformations.map(originalRequest, new DepartureTextMapper(this, formatter));
        hasOptions = Transformations.map(originalRequest,  new OptionsFlagMapper(this, formatter));
        stationName = Transformations.map(originalRequest, new StationNameMapper(this));
        startStation = Transformations.map(originalRequest, new StartStationMapper(this, formatter));
        requestNowVisible = Transformations.map(originalRequest, new RequestNowMapper(this));
        optionsAvailable = Transformations.map(originalRequest, new OptionsAvailableMapper(this, formatter));
    }

    public LiveData<String> getDepartureText() {
        return departureText;
    }

    public LiveData<Boolean> getHasOptions() {
        return hasOptions;
    }

    public LiveData<String> getStationName() {
        return stationName;
    }

    public LiveData<String> getStartStation() {
        return startStation;
    }

    public LiveData<Boolean> getRequestNowVisible() {
        return requestNowVisible;
    }

    public LiveData<Boolean> getOptionsAvailable() {
        return optionsAvailable;
    }


}
