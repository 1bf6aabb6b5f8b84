/*
 * Bundles the LiveData the location info screen binds to: the view model's header location, three
 * Boolean flags mapped from it by StationTypeFilter, ProductFilter and ProductsEnabledFilter, and
 * a loading flag that callers set directly. Transformations.map only follows the header data while
 * the mapped LiveData is itself observed, so a flag holds no value until something observes it.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import de.talnolor.data.Location2;
import de.talnolor.location.StationBoardViewModel;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Derived flags follow the station view model's header data. The loading flag is independent and
 * starts at false.
 */
public class LocationLiveDataHolder {
    private final StationBoardViewModel source;

    private final LiveData<Boolean> isStation;
    private final LiveData<Boolean> departuresEnabled;
    private final android.arch.lifecycle.MutableLiveData<Boolean> loading;
    private final LiveData<Boolean> productsEnabled;

    public LocationLiveDataHolder(StationBoardViewModel source) {
        this.source = source;
        isStation = Transformations.map(source.getHeaderData(), new StationTypeFilter(this));
        departuresEnabled = Transformations.map(source.getHeaderData(), new ProductFilter(this));
        loading = new ValueLiveData<>(false);
        productsEnabled = Transformations.map(source.getHeaderData(), new ProductsEnabledFilter(this));
    }

    /**
     * Returns whatever the view model's getHeaderData returns, so observers see the same data the
     * flags are computed from.
     */
    public LiveData<Location2> getLocation() {
        return source.getHeaderData();
    }

    public LiveData<Boolean> getDeparturesEnabled() {
        return departuresEnabled;
    }

    public android.arch.lifecycle.MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getProductsEnabled() {
        return productsEnabled;
    }
}
