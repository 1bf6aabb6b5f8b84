/*
 * Builds the tabs of the trip planner's quick input panel. Setup either reuses a given tab list or
 * assembles one from the CONN_REQUEST_HISTORY_TABS configuration, calling one add method per
 * recognized key in array order. Unknown keys are ignored. Map and ticket tabs are left out while
 * ContextUtils.trackingEnabled is set. The TripResultHandler passed to setup is stored in the
 * inherited historyTabs field and handed to the drag-and-drop, location and take-me-there
 * callbacks.
 */
package de.talnolor.ui.planner.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.request.TripResultHandler;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ticketing.TicketListFragment;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.draganddrop.fragment.DragAndDropFragment;
import de.talnolor.ui.draganddrop.fragment.DragAndDropFragmentBuilder;
import de.talnolor.ui.draganddrop.fragment.LocationMapper;
import de.talnolor.ui.history.actions.LocationCallbackAction;
import de.talnolor.ui.history.actions.TakeMeThereCallbackAction;
import de.talnolor.ui.view.QuickInputMapListener;
import de.talnolor.ui.view.QuickInputPanel;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectionQuickInputPanel extends QuickInputPanel {
    public ConnectionQuickInputPanel(Context context) {
        super(context);
    }

    public ConnectionQuickInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BasicMapScreen addMapTab(AppHost context, List<TabEntry> tabs) {
        // With tracking enabled, no map tab is added and null is returned.
        if (!ContextUtils.trackingEnabled) {
            BasicMapScreen map = null;
            // When the config requests an expanding map, the tab is still added but with no map
            // screen, so null is stored in the tab and returned.
            if (!AppConfig2.getInstance().isRequestExpandingMap()) {
                map = new BasicMapScreen("picker", context, null);
                // Map changes are reported to a listener bound to this panel.
                map.addMapChangeListener(new QuickInputMapListener(this));
                map.setCompactMode(false);
            }
            tabs.add(new TabEntry("map", R.string.haf_title_stationlist_map,
                    R.drawable.haf_ic_map, map));
            return map;
        }
        return null;
    }

    /**
     * Add entry for ticket list view
     *
     * @param context       the current context
     * @param tabs          a list of tab entries
     * @param isTopsellerMode true for the topseller list, false for the favorites list
     */
    private void addTicketTab(AppHost context, List<TabEntry> tabs,
                              boolean isTopsellerMode) {
        if (ContextUtils.trackingEnabled) {
            return;
        }
        // Topseller mode passes 0 to the fragment and favorites mode passes 1.
        TicketListFragment list = new TicketListFragment(context, !isTopsellerMode ? 1
                : 0);
        if (isTopsellerMode) {
            tabs.add(new TabEntry("htd_topseller",
                    R.string.haf_ticket_topseller, R.drawable.haf_ic_ticket, list));
        } else {
            tabs.add(new TabEntry("htd_favorites",
                    R.string.haf_ticket_favorites, R.drawable.haf_ic_ticket, list));
        }
    }

    private void addDragAndDropTab(AppHost context, List<TabEntry> tabs,
                                   TripResultHandler historyTabs) {
        // The fragment is built from all favorites entries. Its listener wraps the same
        // historyTabs handler that the location tabs use.
        DragAndDropFragment dragAndDropFragment =
                new DragAndDropFragmentBuilder(context, Favorites.getAllEntries())
                        .setListener(new LocationMapper(historyTabs))
                        .build();

        tabs.add(new TabEntry("drag_and_drop", R.string.haf_history_title_drag_and_drop, R.drawable.haf_ic_empty, dragAndDropFragment));
    }

    public void setup(AppHost context, FragmentManager fm,
                      TripResultHandler historyTabs) {
        // Passing null makes the tab list come from configuration.
        setupWithStoredTabs(context, fm, historyTabs, null);
    }

    public void setupWithStoredTabs(AppHost context, FragmentManager fm,
                                    TripResultHandler historyTabs, @Nullable List<TabEntry> tabsToSetup) {
        // The handler is stored before super.setup and before any tab is created; the tab builders
        // below also receive it directly.
        this.historyTabs = historyTabs;
        super.setup(initPager(), fm);


        // A stored list bypasses the add methods, so their tracking and config checks do not run.
        if (tabsToSetup != null) {
            setTabDefinitions(tabsToSetup);
        } else {
            List<TabEntry> tabs = new ArrayList<>();

            // Array order becomes tab order, and a duplicated key adds the tab twice.
            final String[] requestHistoryPages = AppConfig2.getInstance().getStringArray("CONN_REQUEST_HISTORY_TABS", "");

            for (final String page : requestHistoryPages) {
                switch (page) {
                    case "DRAG_AND_DROP":
                        addDragAndDropTab(context, tabs, historyTabs);
                        break;
                    case "MAP":
                        addMapTab(context, tabs);
                        break;
                    case "LOCATION":
                        addLocationsTab(
                                context,
                                tabs,
                                false,
                                new LocationCallbackAction(context, historyTabs),
                                true,
                                new TakeMeThereCallbackAction(historyTabs)
                        );
                        break;
                    case "CONNECTION":
                        addConnectionsTab(context, tabs, false, true);
                        break;
                    case "RELATION":
                        addRelationsTab(context, tabs, false);
                        break;
                    case "STORED_CONNECTION":
                        addStoredConnectionsTab(context, tabs);
                        break;
                    case "TICKET_TOPSELLER":
                        addTicketTab(context, tabs, true);
                        break;
                    case "TICKET_FAVORITES":
                        addTicketTab(context, tabs, false);
                        break;
                }
            }

            // Called even when no key matched, which leaves an empty list.
            setTabDefinitions(tabs);
        }
    }

    @Override
    public void trackCurrentTab(boolean fromUserTabSwitch) {
        String currentTab = getCurrentTabTag();

        // User switches are always tracked. Otherwise the tab is tracked only when matchesSetting
        // accepts the current tag for CONN_REQUEST_HISTORY_TABS.
        if (fromUserTabSwitch || TrackingUtils.matchesSetting("CONN_REQUEST_HISTORY_TABS", currentTab)) {
            // The tag is converted by getTrackingName before it is sent as the type parameter.
            TrackingManager.trackEvent("tripplanner-tab-displayed", new TrackingParam("type", TrackingUtils.getTrackingName(currentTab)));
        }
    }
}
