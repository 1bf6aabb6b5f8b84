/*
 * Builds the toolbar entries of a connection details page and acts when one is selected. The
 * constructor adds the refresh and export entries once, each only when its config switch is on.
 * updateMenuEntries swaps the map and list entries to follow page.showingMap, and the animation
 * listeners call it after each map transition. Selecting the map entry either shows the map inside
 * the page or, when navigation is allowed, opens a NavigateMapScreen.
 */
package de.talnolor.ui.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.navigation.map.NavigateMapScreen;
import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;

/**
 * Action menu of the details page. Whether the map entry or the list entry is shown follows
 * page.showingMap.
 */
class DetailsActionMenu extends ActionMenu {

    final ConnectionPage page;

    private MenuEntry emptyItem;
    private MenuEntry refreshItem;
    private MenuEntry mapItem;
    private MenuEntry listItem;
    private MenuEntry exportItem;

    /**
     * Set by NavigationStateListener from page.isNavigationAllowed. It chooses between the inline
     * map and a NavigateMapScreen.
     */
    private boolean navigateToMap;

    public DetailsActionMenu(ConnectionPage page) {
        super(page.talnolorContext.getContext(), page.talnolorContext.getFragmentStackManager(), page.talnolorContext, page);
        this.page = page;

        // Entry with an empty label. Selecting it pushes page.parentScreen back.
        emptyItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        refreshItem = new MenuEntry(page.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9, 4);
        exportItem = new MenuEntry(page.getContext().getString(R.string.haf_details_export), MenuEntry.ACTION_TYPE_9, 3);
        mapItem = new MenuEntry(page.getContext().getString(R.string.haf_show_map), MenuEntry.ACTION_TYPE_9, 2);
        listItem = new MenuEntry(page.getContext().getString(R.string.haf_show_list), MenuEntry.ACTION_TYPE_9, 2);

        page.addMenuEntry(emptyItem);

        refreshItem.setIconRes(R.drawable.haf_action_refresh);
        // only show refresh if the option is enabled
        if (AppConfig2.getInstance3().isRefreshDetailScreenEnabled() && page.canRefresh()) {
            // The refresh entry also needs page.task to be non-null.
            if (page.task != null) {
                page.addMenuEntry(refreshItem);
            }
        }
        // The export entry is in the menu only when DETAILS_EXPORT_COMMAND is true.
        // DetailsQuickActionConfig shows export as a quick action exactly when the key is false.
        if (AppConfig2.getInstance3().getBoolean("DETAILS_EXPORT_COMMAND", false)) {
            exportItem.setIconRes(R.drawable.haf_action_share);
            page.addMenuEntry(exportItem);
        }

        mapItem.setIconRes(R.drawable.haf_action_map);
        listItem.setIconRes(R.drawable.haf_action_connection);

        // The initial entries depend on page.showingMap at construction time.
        updateMenuEntries();
    }

    /**
     * Re-enables the map entry. It stays disabled after a NavigateMapScreen is pushed, until this
     * is called.
     */
    public void enableMapItem() {
        mapItem.setEnabled(true);
    }

    public void setNavigateToMap(boolean navigate) {
        navigateToMap = navigate;
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuItem, TalnolorFragment sender) {
        super.onMenuEntrySelected(menuItem, sender);
        if (menuItem == emptyItem) {
            page.talnolorContext.getFragmentStackManager().pushFragmentAt(page.parentScreen, page.parentScreen, 9);
        } else if (menuItem == refreshItem) {
            page.reload();
        } else if (menuItem == mapItem && !page.animated) {
            TrackingManager.trackEvent("map-pressed");
            if (navigateToMap) {
                mapItem.setEnabled(false);
                page.talnolorContext.getFragmentStackManager().pushFragmentAt(new NavigateMapScreen(page.talnolorContext, page.parentScreen), page, 9);
            } else {
                page.showMap(true);
            }
        } else if (menuItem == listItem && !page.animated) {
            page.hideMap();
        } else if (menuItem == exportItem) {
            page.showShareDialog();
        }
    }

    public void updateMenuEntries() {
        if (!page.showingMap) {
            // The map entry appears here only when DETAILS_MAP_COMMAND is true, which is the
            // opposite of the quick action map button. The tracking flag blocks both.
            if (AppConfig2.getInstance3().getBoolean("DETAILS_MAP_COMMAND", false) && !ContextUtils.trackingFlag) {
                page.addMenuEntry(mapItem);
            }
            page.removeMenuEntry(listItem);
        } else {
            page.addMenuEntry(listItem);
            page.removeMenuEntry(mapItem);
        }
    }
}
