/*
 * Builds the map screen's search, settings and mark-position menu entries and keeps them in sync
 * with the map configuration. It also routes selected entries to the search screen, the options
 * screen, a background location lookup, the flyout or the route controller. The update methods add
 * or remove entries on the owner, and refreshMenu re-applies two of them and redraws the menu.
 * Entries are matched by identity in onMenuEntrySelected, so the same instances must be reused.
 */
package de.talnolor.maps.screen;

import android.content.res.Resources;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.maps.hint.HintSource;
import de.talnolor.maps.livemap.FlyoutState;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.utils.ActionMenu;

/**
 * Action handlers for the map screen
 */
class MapScreenActions extends ActionMenu {
    final BasicMapScreen owner;
    /**
     * Built once in the constructor; the identity checks in onMenuEntrySelected depend on these
     * never being replaced.
     */
    private MenuEntry searchAction;
    private MenuEntry settingsAction;
    private MenuEntry markPositionAction;

    MapScreenActions(BasicMapScreen screen, AppHost host, TalnolorFragment pendingScreen, TalnolorFragment requestingScreen) {
        super(host.getContext(), host.getFragmentStackManager(), host, pendingScreen, requestingScreen);
        this.owner = screen;

        Resources rsrc = host.getContext().getResources();
        searchAction = new MenuEntry(
                rsrc.getString(R.string.haf_action_location_search),
                MenuEntry.ACTION_TYPE_9, 2);
        searchAction.setIconRes(R.drawable.haf_action_search);
        settingsAction = new MenuEntry(
                rsrc.getString(R.string.haf_action_settings),
                MenuEntry.ACTION_TYPE_9, 1);
        settingsAction.setIconRes(R.drawable.haf_action_settings);
        markPositionAction = new MenuEntry(
                rsrc.getString(R.string.haf_action_mark_position),
                MenuEntry.ACTION_TYPE_9, 5);
        markPositionAction.setIconRes(R.drawable.haf_action_location);
        // Only the mark-position entry is applied here; the search and settings entries appear
        // only after their update methods are called.
        updateMarkPositionAction();
    }

    void updateMarkPositionAction() {
        // Shown only while the config enables it and the map's own location display is off.
        if (owner.mapConfig.isMarkPositionEnabled()
                && !owner.mapView.isLocationEnabled()) {
            owner.addMenuEntry(markPositionAction);
        } else {
            owner.removeMenuEntry(markPositionAction);
        }
    }

    void updateSearchAction() {
        if (owner.mapConfig.isLocationSearchEnabled()) {
            owner.addMenuEntry(searchAction);
        } else {
            owner.removeMenuEntry(searchAction);
        }
    }

    /**
     * The entry needs both the config switch and at least one hint tab among the selected items;
     * null hint lists count as zero. For example, sources with null, 0 and 2 hints give count 2,
     * and the entry is added.
     */
    void updateSettingsAction() {
        if (owner.mapConfig.isSettingsScreenEnabled()) {
            int count = 0;
            for (HintSource selected : owner.selectedItems) {
                count += (selected.getHints() != null) ? selected.getHints().size() : 0;
            }
            if (count > 0) {
                owner.addMenuEntry(settingsAction);
            } else {
                owner.removeMenuEntry(settingsAction);
            }
        } else {
            owner.removeMenuEntry(settingsAction);
        }
    }

    /**
     * Applies the entries that depend on the screen's state again and redraws the options menu.
     */
    void refreshMenu() {
        updateMarkPositionAction();
        updateSettingsAction();
        // Skipped while the fragment has no activity.
        if (owner.getActivity() != null) {
            owner.getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Removes the entry regardless of config or selected items; the next updateSettingsAction call
     * can add it back.
     */
    public void hideSettingsAction() {
        owner.removeMenuEntry(settingsAction);
    }

    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment parent) {
        // The search screen is pushed at position 7 with request code 290882, the code
        // LocationSearchResultHandler requires.
        if (action == searchAction) {
            LocationSearchFragment searchScreen = new LocationSearchBuilder(
                    owner.getContext(), owner.getParentScreen2(),
                    new LocationSearchResultHandler(this.owner))
                            .setRequestCode(290882).build();
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(searchScreen, null, 7);
        } else if (action == settingsAction) {
            owner.openOptions();
        } else if (action == markPositionAction) {
            // Resolves the current map center in the background with asDestination set.
            new LocationLookupThread(owner, owner.mapView.getCenter(), true).start();
        } else if (action == currentAction
                && owner.flyoutView != null
                && owner.flyoutView.getState() == FlyoutState.EXPANDED) {
            owner.flyoutView.setState(FlyoutState.OPENED);
        } else if (action == currentAction
                && owner.flyoutView != null
                && owner.flyoutView.getState() == FlyoutState.OPENED) {
            owner.showFlyout(null);
        } else if (owner.routeController.handleNotification(action)) {
            /* this action is handled by the route controller, do nothing */
        } else {
            super.onMenuEntrySelected(action, parent);
        }
    }
}
