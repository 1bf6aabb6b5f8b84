/*
 * Decides which station table tabs a screen gets and which one opens first. With station table
 * tabs disabled in MainConfig, only the default tab is used. With them enabled, the list comes
 * from the STATION_TABLE_TABS setting, filtered by the given tabs when those are not null. The
 * default is kept when it is in the list and otherwise falls back to the first tab.
 */
package de.talnolor.location;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StationTableTabConfig {

    private TabType[] tabs;
    private TabType defaultTab;

    public StationTableTabConfig() {
        this(null, AppConfig2.getInstance3().getBoolean("SHOW_INFO_TAB_FIRST", false) ? TabType.INFO : TabType.DEPARTURE);
    }

    public StationTableTabConfig(TabType defaultTab) {
        this(null, defaultTab);
    }

    /**
     * Example: with tabs enabled, the setting DEPARTURE, ARRIVAL, INFO, null tabs and default INFO
     * give [DEPARTURE, ARRIVAL, INFO] with INFO as default. With tabs disabled and default
     * ARRIVAL, the list is just [ARRIVAL].
     */
    public StationTableTabConfig(TabType[] tabs, TabType defaultTab) {
        setTabs(!MainConfig.getInstance2().isStationTableTabsEnabled() ? new TabType[]{defaultTab} : tabs);
        boolean contained = false;
        for (TabType tab : this.tabs) {
            contained |= defaultTab == tab;
        }
        if (contained) {
            this.defaultTab = defaultTab;
        } else {
            this.defaultTab = this.tabs[0];
        }
    }

    private void setTabs(TabType[] tabs) {
        List<TabType> result = new ArrayList<>();
        if (MainConfig.getInstance2().isStationTableTabsEnabled()) {
            String[] tabIdArray = AppConfig2.getInstance3().getStringArray("STATION_TABLE_TABS", "");
            for (String id : tabIdArray) {
                // An id in the setting that matches no label makes fromLabel throw
                // IllegalArgumentException.
                final TabType stationTableTab = TabType.fromLabel(id);
                // A null tabs array keeps every configured id. Otherwise an id stays only if it is
                // found in tabs, and the order follows the setting.
                if (tabs == null || Arrays.binarySearch(tabs, stationTableTab) >= 0) {
                    result.add(stationTableTab);
                }
            }
            this.tabs = result.toArray(new TabType[result.size()]);
        } else {
            this.tabs = tabs;
        }
    }

    TabType[] getTabs() {
        return tabs;
    }

    TabType getDefaultTab() {
        return defaultTab;
    }
}
