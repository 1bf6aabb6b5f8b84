/*
 * Settings tab that lists mobility-map quick-selection groups as checkable views. The list is
 * built from the MapConfig, with the QuickSelectionManager as the source and store of each group's
 * state. A hint becomes visible once any group reports it was set up as checked. Its title comes
 * from finish, as MapSettingsTab requires.
 */
package de.talnolor.maps.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.MapConfig;
import de.talnolor.maps.hint.QuickSelectionManager;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.view.MobilityMapSettingsGroup;

public class MapPoiFilterTab extends MapSettingsTab {
    private MapConfig filterData;

    private QuickSelectionManager mapSettings;

    public MapPoiFilterTab(AppHost host, TalnolorFragment pendingActivity, MapConfig mapFilterData, QuickSelectionManager manager) {
        super(host);
        this.filterData = mapFilterData;
        this.mapSettings = manager;
        // The controller receives this tab as both the tab and the pending fragment, and the
        // caller's fragment as the requesting screen.
        this.setActionListener(new PoiFilterTabController(this, this.talnolorContext, this, pendingActivity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.haf_screen_mobilitymap_settings, container, false);

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.list_mobilitymap_settings);
        boolean isAnyChecked = false;
        // Groups marked show-only-in-quick-filter are skipped, so they appear only in the quick
        // filter and never in this tab.
        for (QuickSelectionGroup g : filterData.getMobilityMap().getQuickSelectionGroup()) {
            if (!g.getShowOnlyInQuickFilter()) {
                MobilityMapSettingsGroup group = new MobilityMapSettingsGroup(getContext());
                // The non-short-circuit |= still calls setup on every group after one has returned
                // true.
                isAnyChecked |= group.setup(g, mapSettings);
                layout.addView(group);
            }
        }

        TextView hint = (TextView) v.findViewById(R.id.text_mobilitymap_settings_hint);
        // The hint stays in its layout-default visibility unless the layout contains it and at
        // least one group returned true.
        if (hint != null && isAnyChecked) {
            hint.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public int finish() {
        return R.string.haf_map_filter_tab_pois;
    }
}
