/*
 * Action menu for the station table overview, with three entries: options, show map and show list.
 * Observers in this package add or remove these entries on the fragment and swap the options icon.
 * Taps come back through onMenuEntrySelected. An options tap toggles the fragment's options
 * overlay. Map and list taps only post the live map flag, and LiveMapVisibilityObserver then does
 * the actual switch.
 */
package de.talnolor.location;

import android.content.Context;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

 class StationTableActionBar extends ActionMenu {
    StationTableOverviewFragment fragment;

    private MenuEntry optionsAction;
    private MenuEntry mapAction;
    private MenuEntry listAction;

    StationTableActionBar(StationTableOverviewFragment fragment, Context context, FragmentStackManager navigator) {
        super(context, navigator, fragment.talnolorContext, fragment, fragment.navigator);
        this.fragment = fragment;
        optionsAction = new MenuEntry(fragment.getContext().getString(R.string.haf_options), MenuEntry.ACTION_TYPE_9, 1);
        mapAction = new MenuEntry(fragment.getContext().getString(R.string.haf_show_map), MenuEntry.ACTION_TYPE_9, 2);
        listAction = new MenuEntry(fragment.getContext().getString(R.string.haf_show_list), MenuEntry.ACTION_TYPE_9, 2);
        optionsAction.setIconRes(R.drawable.haf_action_stationtable_filter);
        mapAction.setIconRes(R.drawable.haf_action_map);
        listAction.setIconRes(R.drawable.haf_action_connection);
    }

    /**
     * Despite the parameter name, this flag decides whether the options entry is on the menu at
     * all. Its icon is set by setFilterActive.
     */
    public void setOptionsChecked(boolean filterActive) {
        if (filterActive) {
            fragment.addMenuEntry(optionsAction);
        } else {
            fragment.removeMenuEntry(optionsAction);
        }
    }

    /**
     * Only the icon resource changes here. SelectedProductsObserver invalidates the options menu
     * right after calling this, so the new icon shows.
     */
    public void setFilterActive(boolean filterActive) {
        if (filterActive)
            optionsAction.setIconRes(R.drawable.haf_action_stationtable_filter_active);
        else
            optionsAction.setIconRes(R.drawable.haf_action_stationtable_filter);
    }

    /**
     * Exactly one of the two entries stays on the menu. A fullscreen map gets the list entry, and
     * otherwise the map entry is shown.
     */
    public void setMapListMode(boolean isFullscreen ){
        if (isFullscreen) {
            fragment.addMenuEntry(listAction);
            fragment.removeMenuEntry(mapAction);
        } else {
            fragment.addMenuEntry(mapAction);
            fragment.removeMenuEntry(listAction);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry menuEntry, TalnolorFragment screen) {
        // currentAction is inherited from ActionMenu. Tapping it while the overlay is open closes
        // the overlay instead of handling the entry.
        if (menuEntry == currentAction && fragment.optionsOverlay.getVisibility() == View.VISIBLE) {
            fragment.optionsOverlay.setVisibility(View.GONE);
        } else if (menuEntry == optionsAction) {
            if (fragment.optionsOverlay.getVisibility() == View.VISIBLE)
                fragment.optionsOverlay.setVisibility(View.GONE);
            else
                fragment.optionsOverlay.setVisibility(View.VISIBLE);
        } else if (menuEntry == mapAction) {
            // LiveMapVisibilityObserver watches this live map flag. It then shows the live map and
            // replaces this entry with the list entry.
            fragment.model.getLocationViewModel().getLiveMapShown().postValue(true);
        } else if (menuEntry == listAction) {
            // Posting false lets LiveMapVisibilityObserver remove the map screen and bring the map
            // entry back.
            fragment.model.getLocationViewModel().getLiveMapShown().postValue(false);
        } else {
            // Any entry this class does not own falls through to ActionMenu's own handling.
            super.onMenuEntrySelected(menuEntry, screen);
        }
    }
}
