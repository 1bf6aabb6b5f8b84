/*
 * Settings screen whose tabs come from the hint tabs of the given sources. Each tab is prepared
 * with the filter, then all are sorted by getOrder and wrapped in TabEntry objects. Both static
 * helpers run inside the super(...) call, so they cannot use instance state.
 */
package de.talnolor.maps.screen;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.FloatHolder;
import de.talnolor.maps.hint.HintSource;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.screens.TabHostFragment;
import de.talnolor.utils.ContextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MapSettingsTabScreen extends TabHostFragment {
    /**
     * Sources without hints add nothing. Collections.sort is stable, so tabs with equal getOrder
     * keep their source order; that includes tabs using the default of Integer.MIN_VALUE.
     */
    private static TabEntry[] createTabs(@NonNull List<HintSource> hintSources, FloatHolder filter) {
        List<MapSettingsTab> tabs = new LinkedList<MapSettingsTab>();

        for (HintSource source : hintSources) {
            if (source.hasHints()) {
                for (MapSettingsTab tab : source.getHints()) {
                    // prepare runs on every tab before sorting, so getOrder may depend on the
                    // filter.
                    tab.prepare(filter);
                    tabs.add(tab);

                }
            }
        }
        Collections.sort(tabs, new TabOrderComparator());

        TabEntry[] tabEntries = new TabEntry[tabs.size()];


        for (int i = 0; i < tabs.size(); ++i) {
            MapSettingsTab tab = tabs.get(i);
            // Tags follow sorted position, so after sorting the first tab gets
            // "MAP_SETTINGS_TAB_0".
            String tag = "MAP_SETTINGS_TAB_" + i;
            TabEntry entry = new TabEntry(tag, tab.finish(), tab);
            tabEntries[i] = entry;
        }

        return tabEntries;
    }

    /**
     * Uses the same rule as GpsLocationCallback.moveTo: with the tracking flag set and a fragment
     * returned by getFragment(true), that fragment replaces the given one.
     */
    private static TalnolorFragment pickSettingsScreen(final AppHost host, TalnolorFragment screen) {
        if (ContextUtils.trackingFlag &&  host.getFragmentStackManager().getFragment(true) != null) {
            return host.getFragmentStackManager().getFragment(true);
        }
        return screen;
    }

    public MapSettingsTabScreen(final AppHost host, TalnolorFragment screen, @NonNull List<HintSource> hintSources, FloatHolder filter) {
        super(host, pickSettingsScreen(host, screen), createTabs(hintSources, filter));
        this.setTitle(host.getContext().getString(R.string.haf_action_settings));
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        // The screen is tracked after the superclass has applied its style.
        TrackingManager.trackScreen(this.getActivity(), "mobilitymap-options-main");
    }
}
