/*
 * Action menu for the connection details screen. It adds a mobility map entry when the
 * KIDSAPP_MAP_ENABLED setting is on, and opens the map for the current connection when that entry
 * is chosen. Any other entry goes to the base ActionMenu handling.
 */
package de.talnolor.planner.details;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class MobilityMapAction extends ActionMenu {
    final ConnectionDetailsFragment fragment;
    private final MenuEntry mapEntry;

    MobilityMapAction(ConnectionDetailsFragment fragment, TalnolorFragment host, TalnolorFragment parentScreen) {
        super(fragment.talnolorContext.getActivity(), fragment.talnolorContext.getFragmentStackManager(), fragment.talnolorContext, host, parentScreen);
        this.fragment = fragment;
        // The entry is always built, because selection compares against it by identity, but it is
        // added to the menu only when the flag is set.
        mapEntry = new MenuEntry(fragment.getContext().getString(R.string.haf_action_kids_mobility_map), MenuEntry.ACTION_TYPE_9,1);
        mapEntry.setIconRes(R.drawable.haf_action_mobility_map);
        if (AppConfig2.getInstance().getBoolean("KIDSAPP_MAP_ENABLED", false)) {
            fragment.addMenuEntry(mapEntry);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry actionEntry, TalnolorFragment host) {
        if (actionEntry == mapEntry) {
            Connection2 conn = fragment.planner.getDetailsViewModel().getConnection().getValue();
            // With no loaded connection, choosing the entry does nothing.
            if (conn != null) {
                fragment.connectionLoader.showMap(fragment, conn, fragment.getTitle());
            }
        } else {
            super.onMenuEntrySelected(actionEntry, host);
        }
    }
}
