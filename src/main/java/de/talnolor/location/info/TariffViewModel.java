/*
 * Holds tariff display state as LiveData: whether the show-tariff button and the tariff list are
 * visible, plus the adapter built from a tariff result. update posts all three values with
 * postValue, so observers get them on the main thread later and it may be called from another
 * thread.
 */
package de.talnolor.location.info;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.app.MainConfig$TariffListMode;
import de.talnolor.main.TalnolorApp;
import de.talnolor.tariff.TariffAdapterFactory;
import de.talnolor.tariff.TariffBaseAdapter;
import de.talnolor.tariff.TariffResult;
import de.talnolor.utils.livedata.ValueLiveData;

public class TariffViewModel {
    private final MutableLiveData<Boolean> buttonVisible = new ValueLiveData<>(false);
    private final MutableLiveData<Boolean> listVisible = new ValueLiveData<>(false);
    private final MutableLiveData<TariffBaseAdapter> tariffData = new MutableLiveData<>();

    public void update(TalnolorApp app, TariffResult data) {
        MainConfig$TariffListMode setting = MainConfig.getInstance2().getLocationInfoTariffListMode();
        boolean showDetails = AppConfig2.getInstance3().getBoolean("TARIFF_DETAILS", true);
        // Both flags get the same value, tariffs present and mode not OFF; e.g. tariffs present
        // with mode OFF hides both.
        buttonVisible.postValue(data.hasTariffs() && setting != MainConfig$TariffListMode.OFF);
        listVisible.postValue(data.hasTariffs() && setting != MainConfig$TariffListMode.OFF);
        // The adapter is built even with no tariffs or mode OFF; data must be non-null.
        tariffData.postValue(TariffAdapterFactory.createAdapter(app, data.getTariffs(), null, showDetails, setting));
    }

    public LiveData<Boolean> getButtonVisible() {
        return buttonVisible;
    }

    public LiveData<Boolean> getListVisible() {
        return listVisible;
    }

    public MutableLiveData<TariffBaseAdapter> getTariffData() {
        return tariffData;
    }
}
