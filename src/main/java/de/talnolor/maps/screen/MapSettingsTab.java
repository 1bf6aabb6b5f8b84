package de.talnolor.maps.screen;

import android.support.annotation.StringRes;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.FloatHolder;

/**
 * A helper tab that should be added to the map tab screen
 */
public abstract class MapSettingsTab extends TalnolorFragment {
    /**
     * Creates a new tab.
     *
     * @param host The app host.
     */
    public MapSettingsTab(AppHost host) {
        super(host);
    }

    /**
     * Prepares this tab for inclusion into the settings screen.
     */
    public void prepare(FloatHolder filter) {
    }

    /**
     * Returns the string resource of this tab's title.
     */
    public abstract @StringRes
    int finish();

    /**
     * @return the sort position of this tab among the settings tabs
     */
    public int getOrder() {
        // Tabs that keep this default sort before all others. The comparators use Integer.compare,
        // so this extreme value cannot overflow.
        return Integer.MIN_VALUE;
    }
}
