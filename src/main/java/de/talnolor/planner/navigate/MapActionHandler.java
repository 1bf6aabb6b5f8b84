/*
 * Extends the navigation screen's action menu with an optional map entry. The constructor adds
 * that entry to the fragment only when the KIDSAPP_MAP_ENABLED config flag is set (default false).
 * onMenuEntrySelected opens the map for the fragment's current journey and hands any other entry
 * to the base menu.
 */
package de.talnolor.planner.navigate;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.data.Connection2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class MapActionHandler extends ActionMenu {

    final NavigateFragment fragment;
    private final MenuEntry mapAction;

    MapActionHandler(
            NavigateFragment fragment,
            TalnolorFragment targetResponseFragment,
            TalnolorFragment currentScreen
    ) {
        super(
                fragment.talnolorContext.getContext(),
                fragment.talnolorContext.getFragmentStackManager(),
                fragment.talnolorContext,
                targetResponseFragment,
                currentScreen
        );
        this.fragment = fragment;

        // The entry is created even when the flag is off, so the identity check in
        // onMenuEntrySelected always has an object to compare against.
        mapAction = new MenuEntry(
                fragment.getContext().getString(R.string.haf_action_kids_mobility_map),
                MenuEntry.ACTION_TYPE_9,
                1
        );

        if (AppConfig.getInstance().getBoolean("KIDSAPP_MAP_ENABLED", false)) {
            mapAction.setIconRes(R.drawable.haf_action_mobility_map);
            fragment.addMenuEntry(mapAction);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment parent) {
        // Identity comparison: only the exact entry built in the constructor matches, not an
        // equal-looking one.
        if (action == mapAction) {
            Connection2 connection = fragment.state.getNavigateViewModel()
                    .getJourneyData().getValue();
            // If the view model holds no journey yet, selecting the map entry does nothing.
            if (connection != null) {
                fragment.navigationListener.showMap(
                        fragment,
                        connection,
                        fragment.getTitle()
                );
            }
        } else {
            super.onMenuEntrySelected(action, parent);
        }
    }
}
