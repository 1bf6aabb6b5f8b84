/*
 * Action menu for the journey detail fragment with three entries of its own: refresh, show map and
 * show list. updateActions adds or removes them depending on whether the fragment shows the map,
 * on app configuration and on a tracking flag. onMenuAction sends clicks to the presenter, to
 * openMap or to the fragment, and passes any other entry to the base menu. While the fragment's
 * animated flag is true (set through setMapCommandBlocked), the map and list entries also fall
 * through to the base menu. openMap builds the map screen on first use and reuses it afterwards.
 */
package de.talnolor.ui.screens;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;

public class JourneyActionMenu extends ActionMenu {
    final JourneyDetailsFragment fragment;
    public MenuEntry showMapItem;
    public MenuEntry showListItem;
    public MenuEntry refreshItem;

    public JourneyActionMenu(JourneyDetailsFragment fragment) {
        super(fragment.talnolorContext.getContext(), fragment.talnolorContext.getFragmentStackManager(),
                fragment.talnolorContext, fragment, fragment.parentScreen);
        this.fragment = fragment;

        showMapItem = new MenuEntry(this.fragment.getContext().getString(R.string.haf_show_map),
                MenuEntry.ACTION_TYPE_9, 2);
        showListItem = new MenuEntry(this.fragment.getContext().getString(R.string.haf_show_list),
                MenuEntry.ACTION_TYPE_9, 2);
        refreshItem = new MenuEntry(
                this.fragment.getContext().getString(R.string.haf_refresh),
                MenuEntry.ACTION_TYPE_9, 4);
        refreshItem.setIconRes(R.drawable.haf_action_refresh);
        showMapItem.setIconRes(R.drawable.haf_action_map);
        showListItem.setIconRes(R.drawable.haf_action_connection);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment screen) {
        // Entries are matched by identity. Refresh reaches the presenter only while the list is
        // shown; in every other case the entry goes to the base menu.
        if (entry == refreshItem && !fragment.showingMap) {
            fragment.presenter.reload();
        } else if (entry == showMapItem && !fragment.animated) {
            openMap();
        } else if (entry == showListItem && !fragment.animated) {
            fragment.showFragment(fragment.presenter, true);
        } else {
            super.onMenuAction(entry, screen);
        }
    }

    /**
     * Stored in the fragment flag that onMenuAction checks before opening the map or list.
     */
    public void setMapCommandBlocked(boolean blocked) {
        fragment.animated = blocked;
    }

    public void updateActions() {
        // On the map only the list entry is offered.
        if (fragment.showingMap) {
            fragment.removeMenuEntry(showMapItem);
            fragment.removeMenuEntry(refreshItem);
            fragment.addMenuEntry(showListItem);
        } else {
            // Refresh needs both the config switch and the fragment's consent. This branch never
            // removes it, so once added it stays until the map branch runs.
            if (AppConfig.getInstance().isRefreshDetailScreenEnabled() && fragment.canRefresh()) {
                fragment.addMenuEntry(refreshItem);
            }

            // The map entry needs the config key (true when unset), map content from the
            // presenter, and the tracking flag off.
            if (AppConfig.getInstance().getBoolean("JOURNEY_DETAILS_MAP_COMMAND", true) && fragment.presenter.hasMapContent()
                    && !ContextUtils.trackingFlag) {
                fragment.addMenuEntry(showMapItem);
            }

            // When the tracking flag is set, the list entry is left as it is instead of being
            // removed.
            if (!ContextUtils.trackingFlag) {
                fragment.removeMenuEntry(showListItem);
            }
        }
    }

    public void openMap() {
        // The map screen and its connection overlay are built on the first open only; later calls
        // reuse that screen.
        if (fragment.mapScreen == null) {
            fragment.mapScreen = new BasicMapScreen(
                    fragment.talnolorContext, fragment);

            AbstractMapLayer niquesOverlay = fragment.mapScreen.addConnection(fragment.journey);
            fragment.mapScreen.showOverlayItem(niquesOverlay);
        }

        // Tracked on every open, not only when the map screen is first created.
        TrackingManager.trackScreen(fragment.getActivity(), "map", new TrackingParam("type",
                "routedetails"));
        fragment.showFragment(fragment.mapScreen, true);
    }
}
