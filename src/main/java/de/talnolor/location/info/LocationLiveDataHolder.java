package de.talnolor.location.info;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import de.talnolor.data.Location2;
import de.talnolor.location.StationBoardViewModel;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Derived flags follow the station view model's header data. The manual flag is independent and
 * starts at false.
 */
public class LocationLiveDataHolder {
    private final StationBoardViewModel source;

    private final LiveData<Boolean> firstFlag;
    private final LiveData<Boolean> secondFlag;
    private final android.arch.lifecycle.MutableLiveData<Boolean> manualFlag;
    private final LiveData<Boolean> thirdFlag;

    public LocationLiveDataHolder(StationBoardViewModel source) {
        this.source = source;
        firstFlag = Transformations.map(source.getHeaderData(), new StationTypeFilter(this));
        secondFlag = Transformations.map(source.getHeaderData(), new ProductFilter(this));
        manualFlag = new ValueLiveData<>(false);
        thirdFlag = Transformations.map(source.getHeaderData(), new ProductsEnabledFilter(this));
    }

    /**
     * Returns the same LiveData the flags are derived from, so location observers and flag
     * observers see the same updates.
     */
    public LiveData<Location2> getLocation() {
        return source.getHeaderData();
    }

    public LiveData<Boolean> getSecondFlag() {
        return secondFlag;
    }

    public android.arch.lifecycle.MutableLiveData<Boolean> getManualFlag() {
        return manualFlag;
    }

    public LiveData<Boolean> getThirdFlag() {
        return thirdFlag;
    }
}
