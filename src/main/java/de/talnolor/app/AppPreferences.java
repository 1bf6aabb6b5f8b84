/*
 * Holds user preferences in five named key-value stores, kept in one shared object that
 * getInstance creates on first use. Most boolean settings are written as "1"/"0" strings and read
 * back by comparing with "1", so any other or missing value counts as false unless a config
 * default applies. Sort mode and selected group live in fields. The set methods update those
 * fields and write them through only when the matching MainConfig persist flag is true. The load
 * methods fill them from storage or reset them.
 */
package de.talnolor.app;

import android.support.annotation.NonNull;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location2;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.main.LocationCache;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDataSender;

public class AppPreferences {
    private static AppPreferences instance;

    private final KeyValueStore homeInfoPrefs;
    private final KeyValueStore securityPrefs;
    private final KeyValueStore localePrefs;
    private final KeyValueStore rmsOnOffPrefs;
    private final KeyValueStore appSettingsPrefs;

    private TalnolorDataTypes.ConnectionSortMode connectionSortMode;
    private String selectedGroupId;

    private boolean persistSortMode;
    private boolean persistSelectedGroup;

    private AppPreferences() {
        homeInfoPrefs = StorageManager.open("HomeInfo");
        securityPrefs = StorageManager.open("Security");
        localePrefs = StorageManager.open("locale");
        rmsOnOffPrefs = StorageManager.open("rmsonoffmode");
        appSettingsPrefs = StorageManager.open("AppSettings");

        // Read once, so a config change after the singleton exists doesn't alter persistence.
        persistSortMode = MainConfig.getInstance().getBoolean("OVERVIEW_PERSIST_SORT_MODE", false);
        persistSelectedGroup = MainConfig.getInstance().getBoolean("CONNECTION_GROUPS_PERSIST_SELECTED_GROUP", false);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Only the location's name is stored, and getHome looks that name up again in LocationCache,
     * so the result depends on the cache still knowing it.
     */
    public void setHome(Location2 home) {
        LocationCache.addLocation(home);
        if (home == null) {
            homeInfoPrefs.remove("home");
            // With a wear device present, clearing home asks the watch side with null, while
            // setting home sends the location itself.
            if (ContextUtils.hasWear()) {
                WearDataSender.getInstance().requestHomeLocation(null);
            }
        } else {
            homeInfoPrefs.put("home", home.getName());
            if (ContextUtils.hasWear()) {
                WearDataSender.getInstance().sendHomeLocation(home, null);
            }
        }
    }

    public Location2 getHome() {
        String homeName = homeInfoPrefs.get("home");
        return LocationCache.findLocation(homeName);
    }

    public void setAddressAccess(boolean hasPermission) {
        securityPrefs.put("AddressAccess", hasPermission ? "1" : "0");
    }

    public boolean hasAddressAccess() {
        // When the config doesn't ask for contacts, access is reported as granted regardless of
        // the stored answer.
        if (!MainConfig.getInstance().isAskForContacts()) {
            return true;
        }
        return "1".equals(securityPrefs.get("AddressAccess"));
    }

    public void setTracking(boolean enable) {
        appSettingsPrefs.put("tracking", enable ? "1" : "0");
    }

    public boolean isTrackingEnabled() {
        String preference = appSettingsPrefs.get("tracking");

        // With no stored value, falls back to the TRACKING_ENABLED_DEFAULT config key, which is
        // itself true when missing.
        if (preference == null) {
            return MainConfig.getInstance().getBoolean("TRACKING_ENABLED_DEFAULT", true);
        }

        return "1".equals(preference);
    }

    public void setRmsOnOffMode(boolean e) {
        // only allow setting this preference in hybrid mode
        if (MainConfig.getInstance().getSearchMethod() != ConnectionMode.HYBRID) {
            return;
        }
        rmsOnOffPrefs.put("rmsonoffmode", e ? "1" : "0");
    }

    /**
     * The OFFLINE and ONLINE search methods decide outright, and only HYBRID consults the stored
     * switch. Example: HYBRID, stored "1", offline data used but kernel not loaded gives false;
     * the same case with the kernel loaded gives true.
     */
    public boolean isOffline() {
        if (MainConfig.getInstance().getSearchMethod() == ConnectionMode.OFFLINE) {
            return true;
        }

        if (MainConfig.getInstance().getSearchMethod() == ConnectionMode.ONLINE) {
            return false;
        }

        String preference = rmsOnOffPrefs.get("rmsonoffmode");

        if (preference == null || !preference.equals("1")) {
            return false;
        }

        // go to offline mode only if the database is actually loaded
        if (MainConfig.getInstance().isOfflineDataUsed()
                && !OfflinePlanKernel.isKernelLoaded()) {
            return false;
        }

        return true;
    }

    /**
     * sortMode must not be null while persistence is on, since its name is written to the store.
     */
    public void setConnectionSortMode(TalnolorDataTypes.ConnectionSortMode sortMode) {
        connectionSortMode = sortMode;
        
        if (persistSortMode) {
            appSettingsPrefs.put("connectionSortMode", sortMode.name());
        }
    }

    public TalnolorDataTypes.ConnectionSortMode getConnectionSortMode() {
        return connectionSortMode;
    }
    
    /**
     * Unless setConnectionSortMode ran first, this must be called before getConnectionSortMode
     * returns a value. Without persistence the mode resets to TIME.
     */
    public void loadConnectionSortMode() {
        if (persistSortMode) {
            connectionSortMode = readConnectionSortMode();
        } else {
            connectionSortMode = TalnolorDataTypes.ConnectionSortMode.TIME;
        }
    }

    @NonNull
    private TalnolorDataTypes.ConnectionSortMode readConnectionSortMode() {
        TalnolorDataTypes.ConnectionSortMode sortMode;

        // valueOf throws for a missing (null) or unknown stored name, and the catch maps both
        // cases to TIME; for example, a stored "FOO" yields TIME.
        try {
            sortMode = TalnolorDataTypes.ConnectionSortMode.valueOf(appSettingsPrefs.get("connectionSortMode"));
            if (!isSortModeSupported(sortMode)) {
                sortMode = TalnolorDataTypes.ConnectionSortMode.TIME;
                // persist the fallback so that only a supported value is stored from now on
                if (persistSortMode) {
                    appSettingsPrefs.put("connectionSortMode", sortMode.name());
                }
            }
        } catch (Exception e) {
            sortMode = TalnolorDataTypes.ConnectionSortMode.TIME;
        }
        return sortMode;
    }

    private boolean isSortModeSupported(TalnolorDataTypes.ConnectionSortMode sortMode) {
        // Linear scan of the sort modes the config allows.
        TalnolorDataTypes.ConnectionSortMode[] modes = MainConfig.getInstance().getConnectionSortModes();
        for (TalnolorDataTypes.ConnectionSortMode mode : modes) {
            if (mode == sortMode) {
                return true;
            }
        }

        return false;
    }

    public void setSelectedGroupId(String groupId) {
        selectedGroupId = groupId;

        if (persistSelectedGroup) {
            appSettingsPrefs.put("selectedGroupId", groupId);
        }
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    /**
     * Without persistence the group starts unselected (null).
     */
    public void loadSelectedGroupId() {
        if (persistSelectedGroup) {
            selectedGroupId = appSettingsPrefs.get("selectedGroupId");
        } else {
            selectedGroupId = null;
        }
    }

    /**
     * A one-way flag that no method here clears.
     */
    public boolean isKidsAppOnboarded() {
        return "1".equals(appSettingsPrefs.get("kidsAppOnboarding"));
    }

    public void setKidsAppOnboarded() {
        appSettingsPrefs.put("kidsAppOnboarding", "1");
    }

    /**
     * Stored as "true"/"false" text, unlike the "1"/"0" flags above; an absent value reads as
     * disabled.
     */
    public void setCrashlyticsEnabled(boolean enabled) {
        appSettingsPrefs.put("crashlytics", String.valueOf(enabled));
    }

    public boolean isCrashlyticsEnabled() {
        return "true".equals(appSettingsPrefs.get("crashlytics"));
    }
}
