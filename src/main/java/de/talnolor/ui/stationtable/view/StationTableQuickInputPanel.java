/*
 * Station board quick-input panel with a configurable set of tabs and an optional product filter
 * bar. onFinishInflate sets up the filter bar from config flags and, when it is enabled, attaches
 * ProductFilterListener. That listener pushes filter changes into the nearby, station history, map
 * and location history tabs kept in package-private fields. setup creates the tabs in the order
 * named by STATIONTABLE_HISTORY_TABS, and a tab field stays null when its name is not listed. The
 * map tab's product mask sets the filter bar's starting selection.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.history.actions.LocationCallbackAction;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.screens.NearbyLocationsScreen;
import de.talnolor.ui.view.ProductFilterBar;
import de.talnolor.ui.view.QuickInputMapListener;
import de.talnolor.ui.view.QuickInputPanel;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class StationTableQuickInputPanel extends QuickInputPanel {

    private ProductFilterBar productFilterBar;

    NearbyLocationsScreen nearbyTab;
    HistoryFragment stationHistory;
    BasicMapScreen mapScreen;
    HistoryFragment locationHistory;

    public StationTableQuickInputPanel(Context context) {
        super(context);
    }

    public StationTableQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        productFilterBar = findViewById(R.id.check_products_filter);

        if (productFilterBar != null) {
            // The text setting is applied even when the bar is then hidden.
            productFilterBar.setShowText(AppConfig2.getInstance3().getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_WITH_TEXT", false));
            if (!AppConfig2.getInstance3().getBoolean("STATIONTABLE_HISTORY_PRODUCT_FILTER_ENABLED", false)) {
                productFilterBar.setVisibility(View.GONE);
            } else {
                productFilterBar.setStretchItems(true);
                productFilterBar.setAvailableProducts(-1, R.array.haf_prodgroups_stationtable_request);
                productFilterBar.setSelectionChangedListener(new ProductFilterListener(this));
                productFilterBar.setOnItemClickListener(new SmartFilterClickListener(this));
            }
        }

    }

    /**
     * Creates a new nearby screen on each call and stores it so the filter listener can reach it.
     */
    private void addNearbyTab(AppHost app, List<TabEntry> entries, TripResultHandler resultHandler) {
        Location2 position = new Location2();
        position.setType(98);
        nearbyTab = new NearbyLocationsScreen(app, null, position, resultHandler);
        entries.add(new TabEntry("nearby", R.string.haf_history_title_nearby, R.drawable.haf_ic_nearby, nearbyTab));
    }

    /**
     * Returns null without adding a tab when ContextUtils.trackingFlag is set. When
     * STATIONTABLE_REQUEST_EXPANDING_MAP is true, no map screen is built, but a map tab entry with
     * a null screen is still added and null is returned.
     */
    @Override
    protected BasicMapScreen addMapTab(AppHost app, List<TabEntry> entries) {
        if (ContextUtils.trackingFlag) {
            return null;
        }
        BasicMapScreen map = null;

        if (!AppConfig2.getInstance3().getBoolean("STATIONTABLE_REQUEST_EXPANDING_MAP", false)) {
            map = new BasicMapScreen("picker", app, null);
            map.addMapChangeListener(new QuickInputMapListener(this));
            map.setCompactMode(false);
        }
        entries.add(new TabEntry("map", R.string.haf_title_stationlist_map, R.drawable.haf_ic_map, map));
        return map;
    }

    public void setup(AppHost app, FragmentManager fm, TripResultHandler resultHandler) {
        // Stores the result handler in the inherited historyTabs field before the base setup runs.
        historyTabs = resultHandler;

        super.setup(initPager(), fm);

        List<TabEntry> entries = new ArrayList<>();
        // Example: a setting listing MAP then STATION gives a map tab followed by a stations tab.
        // Unknown names are ignored, and a repeated name adds another tab and overwrites the
        // stored field.
        String[] definitions = AppConfig2.getInstance3().getStringArray("STATIONTABLE_HISTORY_TABS", "");

        for (String definition : definitions) {
            switch (definition) {
                case "MAP":
                    mapScreen = addMapTab(app, entries);
                    // The filter bar starts from the map's product mask; this is skipped when
                    // there is no map screen or no bar.
                    if (mapScreen != null && productFilterBar != null) {
                        productFilterBar.setSelectedProducts(mapScreen.getProductFilter().getProductMask2());
                    }
                    break;
                case "STATION":
                    stationHistory = addStationsTab(app, entries, false, new LocationCallbackAction(app, resultHandler));
                    break;
                case "LOCATION":
                    locationHistory = addLocationsTab(app, entries, false, new LocationCallbackAction(app, resultHandler), false, null);
                    break;
                case "NEARBY":
                    addNearbyTab(app, entries, resultHandler);
                    break;
                case "STATIONTABLE":
                    addFavoriteStationTablesTab(app, entries, false);
                    break;
                case "RELATION":
                    addOfflineStationsTab(app, entries, false);
                    break;
            }
        }

        // Tabs are handed over only after the loop, in the order they were defined.
        setTabDefinitions(entries);
    }


    @Override
    public void trackCurrentTab(boolean isAccessedByUser) {
        // Tracks on every user access; otherwise it tracks only when TrackingUtils.matchesSetting
        // matches the current tab's tag against STATIONTABLE_HISTORY_TABS.
        if (isAccessedByUser || TrackingUtils.matchesSetting(getCurrentTabTag(), "STATIONTABLE_HISTORY_TABS")) {
            TrackingManager.trackEvent("stationboard-tab-displayed",
                    new TrackingParam("type", TrackingUtils.getTrackingName(getCurrentTabTag()))
            );
        }
    }
}
