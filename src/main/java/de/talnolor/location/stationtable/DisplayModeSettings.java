/*
 * Keeps the station board's countdown and grouping switches, each as a plain flag loaded from
 * AppConfig2 and as LiveData. The Context constructor gets each LiveData default from the stored
 * "stboardmodus" string, falls back to config defaults, and creates the LiveData over the
 * "stboardmodus" shared preferences. The other constructor wraps the given values directly.
 * Setters only post to the LiveData, while isCountdownMode and isGroupMode return the flags set by
 * loadPreferences.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.livedata.SharedPreferenceLiveData;
import de.talnolor.utils.livedata.ValueLiveData;

/**
 * Holds the station board display mode settings (countdown and grouping).
 */
public class DisplayModeSettings {

    private boolean groupMode;
    private final android.arch.lifecycle.MutableLiveData<Boolean> groupModeLive;

    private boolean countdownMode;
    private final android.arch.lifecycle.MutableLiveData<Boolean> countdownModeLive;

    public DisplayModeSettings(Context context) {
        boolean defaultValue = readCountdownModeFromPrefs();
        countdownModeLive = SharedPreferenceLiveData.create(context.getSharedPreferences("stboardmodus", Context.MODE_PRIVATE),
                "countdownMode", defaultValue);

        defaultValue = readGroupModeFromPrefs();
        groupModeLive = SharedPreferenceLiveData.create(context.getSharedPreferences("stboardmodus", Context.MODE_PRIVATE),
                "groupMode", defaultValue);

        loadPreferences();
    }

    public DisplayModeSettings(boolean countdown, boolean group) {
        loadPreferences();
        this.countdownModeLive = new ValueLiveData<>(countdown);
        this.groupModeLive = new ValueLiveData<>(group);
    }

    private void loadPreferences() {
        AppConfig2 appConfig2 = AppConfig2.getInstance3();
        countdownMode = appConfig2.isStationTableCountdownSwitch();
        groupMode = appConfig2.isGroupedDepartures();
    }

    private boolean readGroupModeFromPrefs() {
        AppConfig2 appConfig2 = AppConfig2.getInstance3();
        boolean result = appConfig2.isGroupedDeparturesByDefault();

        String storedValue = StorageManager.open("stboardmodus").get("stboardmodus");
        if (storedValue != null && storedValue.length() >= 2) {
            try {
                // The second character decides grouping. "24" gives true and "23" gives false. A
                // non-digit such as "2x" throws, the exception is swallowed, and the config
                // default stays.
                result = Integer.parseInt(storedValue.substring(1, 2)) == 4;
            } catch (Exception e) {
            }
        }
        return result;
    }

    private boolean readCountdownModeFromPrefs() {
        AppConfig2 appConfig2 = AppConfig2.getInstance3();
        boolean result = appConfig2.isCountdownOnByDefault();

        String storedValue = StorageManager.open("stboardmodus").get("stboardmodus");
        if (storedValue != null && storedValue.length() >= 2) {
            try {
                // The first character decides countdown. "24" gives true and "14" gives false. A
                // string shorter than two characters is not parsed, so "2" alone keeps the config
                // default.
                result = Integer.parseInt(storedValue.substring(0, 1)) == 2;
            } catch (Exception e) {
            }
        }
        return result;
    }

    public boolean isCountdownMode() {
        return countdownMode;
    }

    public void setCountdownMode(boolean countdownMode) {
        // postValue delivers on the main thread later, so a read of the LiveData right after this
        // call may still show the old value. The countdownMode field is not changed here.
        countdownModeLive.postValue(countdownMode);
    }

    public LiveData<Boolean> getCountdownModeLiveData() {
        return countdownModeLive;
    }

    public boolean isGroupMode() {
        return groupMode;
    }

    public void setGroupMode(boolean groupMode) {
        groupModeLive.postValue(groupMode);
    }

    public LiveData<Boolean> getGroupModeLiveData() {
        return groupModeLive;
    }
}
