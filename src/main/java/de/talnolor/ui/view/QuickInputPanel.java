/*
 * A TabHostView whose tabs are mostly history lists, each a HistoryFragment, plus an optional map
 * screen. Each add helper builds the content and appends a TabEntry to a list the caller supplies;
 * that entry holds a tag, a title, an icon and the content. Both setup methods first call
 * super.setup with the tab style from the config. They then fill the list from an array of tab
 * names and hand it to setTabDefinitions as the last step. The standalone setup reads its names
 * from the config. The widget setup uses a given array and a single click handler, and picks
 * online or offline tab variants.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.history.actions.ConnectionHistoryPlanAction;
import de.talnolor.ui.history.actions.ConnectionHistorySearchAction;
import de.talnolor.ui.history.actions.FavoriteConnectionAction;
import de.talnolor.ui.history.actions.LocationHistoryAction;
import de.talnolor.ui.history.actions.LocationHistoryMenuAction;
import de.talnolor.ui.history.actions.LocationNearbyAction;
import de.talnolor.ui.history.actions.RelationHistoryAction;
import de.talnolor.ui.history.actions.TakeMeThereAction;
import de.talnolor.ui.history.actions.TakeMeThereCallbackAction;
import de.talnolor.ui.history.adapter.HistoryItemClickListener;
import de.talnolor.ui.history.fragment.HistoryFragment;
import de.talnolor.ui.history.viewmodel.HistoryListViewModelBuilder;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class QuickInputPanel extends TabHostView {

    protected TripResultHandler historyTabs;

    public QuickInputPanel(Context context) {
        super(context);
        setupFocus();
    }

    public QuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocus();
    }

    private void setupFocus() {
        // Called from both constructors.
        setFocusableInTouchMode(false);
    }

    protected ContentType initPager() {
        // Both a missing key and any unrecognised value fall back to TEXT.
        final String historyTabStyle = AppConfig2.getInstance3().getString("HISTORY_TAB_STYLE", "TEXT");
        switch (historyTabStyle) {
            case "ICON":
                return ContentType.ICON;
            case "CUSTOM":
                return ContentType.CUSTOM;
            case "TEXT":
            default:
                return ContentType.TEXT;
        }
    }

    protected void addConnectionsTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, boolean useTakeMeThere) {
        // The default click handler starts a search through ConnectionHistorySearchAction.
        addConnectionsTabWithHandler(appHost, tabs, hasClearBtn, useTakeMeThere, new ConnectionHistorySearchAction(appHost));
    }

    private static void addConnectionsTabWithHandler(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, boolean useTakeMeThere, HistoryItemClickListener historyHandler) {
        HistoryFragment connections = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(Favorites.getRequestEntries())
                        .setClearable(hasClearBtn)
                        .setEmptyMessage(R.string.haf_history_connections_hint)
                        .setTakeMeThere(useTakeMeThere)
                        .build());

        // The selection listener is always TakeMeThereAction, even when the widget setup passes
        // its own click handler.
        connections.setSelectionListener(new TakeMeThereAction(appHost));
        connections.setItemClickListener(historyHandler);

        tabs.add(new TabEntry("cr", R.string.haf_history_title_connections, R.drawable.haf_ic_connection,
                connections));
    }

    protected void addRelationsTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn) {
        // A positionStringId of -1 selects the default title and the plain "cro" tag.
        addRelationsTabAt(appHost, tabs, hasClearBtn, -1, new RelationHistoryAction(appHost));
    }

    protected void addRelationsTabAt(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, int positionStringId, HistoryItemClickListener historyHandler) {
        HistoryFragment connections = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(FavoriteManager.markUpdated())
                        .setClearable(hasClearBtn)
                        .setEmptyMessage(R.string.haf_history_relations_hint)
                        .build());

        connections.setItemClickListener(historyHandler);

        if (positionStringId == -1) {
            tabs.add(new TabEntry("cro", R.string.haf_history_title_relations, R.drawable.haf_ic_offline_conn,
                    connections));
        } else {
            // The tag becomes "cro" plus the resolved title string. The widget offline mode passes
            // different titles for planner and timetable, so those two tabs get different tags.
            String tag = "cro" + appHost.getContext().getResources().getString(positionStringId);
            tabs.add(new TabEntry(tag, positionStringId, R.drawable.haf_ic_offline_conn,
                    connections));
        }
    }

    protected void addOfflineStationsTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn) {
        addOfflineStationsTabAt(appHost, tabs, hasClearBtn, -1, new RelationHistoryAction(appHost));
    }

    protected void addOfflineStationsTabAt(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, int positionStringId, HistoryItemClickListener historyHandler) {
        // Uses the same title, empty-list hint and tag scheme as the relations tab, but loads its
        // list through FavoriteManager.load and uses the station icon.
        HistoryFragment connections = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(FavoriteManager.load())
                        .setClearable(hasClearBtn)
                        .setEmptyMessage(R.string.haf_history_relations_hint)
                        .build());

        connections.setItemClickListener(historyHandler);

        if (positionStringId == -1) {
            tabs.add(new TabEntry("cro", R.string.haf_history_title_relations, R.drawable.haf_ic_offline_station,
                    connections));
        } else {
            String tag = "cro" + appHost.getContext().getResources().getString(positionStringId);
            tabs.add(new TabEntry(tag, positionStringId, R.drawable.haf_ic_offline_station,
                    connections));
        }
    }

    protected void addFavoriteStationTablesTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn) {
        addStationTablesTabIfEnabled(appHost, tabs, hasClearBtn, new FavoriteConnectionAction(appHost));
    }

    private static void addStationTablesTabIfEnabled(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, HistoryItemClickListener historyHandler) {
        // Adds nothing unless STBOARD_SHOW_STBOARD_FAVORITES is true, which defaults to false.
        if (!AppConfig2.getInstance3().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            return;
        }

        // No empty-list message is set for this tab.
        HistoryFragment stationTables = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(Favorites.getConnectionEntries())
                        .setClearable(hasClearBtn)
                        .build());

        stationTables.setItemClickListener(historyHandler);

        tabs.add(new TabEntry("str", R.string.haf_history_title_stationtables,
                R.drawable.haf_menu_timetable_inactive, stationTables));
    }

    protected HistoryFragment addLocationsTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, LocationHistoryAction handler, boolean useTakeMeThere, TakeMeThereCallbackAction takeMeThereCallback) {
        HistoryFragment locations = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(Favorites.getAllEntries())
                        .setClearable(hasClearBtn)
                        .setEmptyMessage(R.string.haf_history_locations_hint)
                        .setTakeMeThere(useTakeMeThere)
                        .build());

        // takeMeThereCallback may be null; the standalone setup passes null.
        locations.setSelectionListener(takeMeThereCallback);
        locations.setItemClickListener(handler);

        tabs.add(new TabEntry("loc", R.string.haf_history_title_locations, R.drawable.haf_ic_spot, locations));

        // Returned so the caller can keep a reference to the fragment.
        return locations;
    }

    protected HistoryFragment addStationsTab(AppHost appHost, List<TabEntry> tabs, boolean hasClearBtn, LocationHistoryAction handler) {
        HistoryFragment stations = HistoryFragment.create(appHost,
                new HistoryListViewModelBuilder(Favorites.getTypeOneEntries())
                        .setClearable(hasClearBtn)
                        .setEmptyMessage(R.string.haf_history_stations_hint)
                        .build());

        stations.setItemClickListener(handler);

        tabs.add(new TabEntry("st", R.string.haf_history_title_stations,
                R.drawable.haf_ic_spot, stations));

        return stations;
    }

    protected void addStoredConnectionsTab(AppHost appHost, List<TabEntry> tabs) {
        // Adds nothing unless ENABLE_STORED_CONNECTIONS is true; clicking a stored trip goes to
        // ConnectionHistoryPlanAction.
        if (!AppConfig2.getInstance3().getBoolean("ENABLE_STORED_CONNECTIONS", false)) {
            return;
        }
        HistoryListViewModelBuilder builder = new HistoryListViewModelBuilder(Favorites.getStoredConnections());
        builder.setEmptyMessage(R.string.haf_no_saved_trips);
        HistoryFragment connections = HistoryFragment.create(appHost, builder.build());
        connections.setItemClickListener(new ConnectionHistoryPlanAction(appHost));
        tabs.add(new TabEntry("st",
                R.string.haf_history_title_conndetails, R.drawable.haf_ic_journey, connections));
    }

    protected BasicMapScreen addMapTab(AppHost appHost, List<TabEntry> tabs) {
        // When ContextUtils.trackingFlag is set, no map tab is added and null is returned, so
        // callers must handle null.
        if (ContextUtils.trackingFlag) {
            return null;
        }
        BasicMapScreen mapScreen = new BasicMapScreen("picker", appHost, null);
        // The listener is given this panel.
        final QuickInputMapListener listener = new QuickInputMapListener(this);
        mapScreen.addMapChangeListener(listener);
        mapScreen.setCompactMode(false);
        tabs.add(new TabEntry("map", R.string.haf_title_stationlist_map,
                R.drawable.haf_ic_map, mapScreen));
        return mapScreen;
    }

    /**
     * Reports the tab now shown to tracking; fromUserTabSwitch tells a user's switch from a
     * restored tab. Does nothing here; panels that track their tabs override it.
     */
    public void trackCurrentTab(boolean fromUserTabSwitch) {
    }

    public void setupForStandaloneView(AppHost host, FragmentManager manager) {
        // super.setup runs before any tab is built, and setTabDefinitions runs last with the full
        // list.
        super.setup(initPager(), manager);
        String[] tabs = AppConfig2.getInstance3().getStringArray("STANDALONE_HISTORY_TABS", "");

        List<TabEntry> entries = new ArrayList<>();

        // Tabs appear in configured order. A name listed twice adds two tabs, and unknown names
        // are skipped.
        for (String tab : tabs) {
            switch (tab) {
                case "CONNECTION":
                    addConnectionsTab(host, entries, false, false);
                    break;
                case "STATIONTABLE":
                    addFavoriteStationTablesTab(host, entries, false);
                    break;
                case "LOCATION":
                    // HISTORY_SHOW_LOCATION_MENU chooses the click handler, menu action when true
                    // and nearby action otherwise; take-me-there is off and the callback is null.
                    addLocationsTab(host, entries, false, AppConfig2.getInstance3().getBoolean("HISTORY_SHOW_LOCATION_MENU", false) ? new LocationHistoryMenuAction(host) : new LocationNearbyAction(host), false, null);
                    break;
                case "STORED_CONNECTION":
                    addStoredConnectionsTab(host, entries);
                    break;
            }
        }

        setTabDefinitions(entries);
    }

    public void setupForWidgetCreation(AppHost appHost, FragmentManager manager, LocationHistoryAction actionHandler, String[] tabs) {
        super.setup(initPager(), manager);
        List<TabEntry> entries = new ArrayList<>(1);

        // In online mode the tabs read Favorites history. In offline mode they read
        // FavoriteManager data and are titled planner and timetable.
        if (AppConfig2.getInstance3().isOnlineWidgets()) {
            for (String tab : tabs) {
                switch (tab) {
                    case "CONNECTION":
                        addConnectionsTabWithHandler(appHost, entries, false, false, actionHandler);
                        break;
                    case "STATIONTABLE":
                        // addStationTablesTabIfEnabled checks the same flag. When the flag is off,
                        // a stations tab is added instead, so STATIONTABLE still yields a tab.
                        if (AppConfig2.getInstance3().getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
                            addStationTablesTabIfEnabled(appHost, entries, false, actionHandler);
                        } else {
                            addStationsTab(appHost, entries, false, actionHandler);
                        }
                        break;
                }
            }
        } else {
            for (String tab : tabs) {
                switch (tab) {
                    case "CONNECTION":
                        // The same actionHandler handles clicks in every widget tab, whichever
                        // mode applies.
                        addRelationsTabAt(appHost, entries, false, R.string.haf_nav_title_planner, actionHandler);
                        break;
                    case "STATIONTABLE":
                        addOfflineStationsTabAt(appHost, entries, false, R.string.haf_nav_title_timetable, actionHandler);
                        break;
                }
            }
        }

        setTabDefinitions(entries);
    }
}
