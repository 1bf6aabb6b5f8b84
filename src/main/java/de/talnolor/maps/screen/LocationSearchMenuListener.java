/*
 * Puts a location-search entry into the expandable map screen's menu and routes menu actions. The
 * constructor registers this object as owner's action listener. setSearchVisible adds or removes
 * the entry, and setSearchActive enables or disables it. A click on the entry opens the picker
 * dialog only while active. Any other entry goes to parentListener when one was given.
 */
package de.talnolor.maps.screen;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.location.NoOpMapListener;

/**
 * Location search action of the expandable map. It is shown while the search is visible and
 * opens the search while it is active; every other menu action goes to the screen's former
 * action listener.
 */
class LocationSearchMenuListener extends NoOpMapListener implements MenuActionListener {

    final ExpandableMapScreen screen;
    final AppHost host;
    private final MenuActionListener parentListener;
    private final MenuEntry searchEntry;
    private boolean visible;
    private boolean active;

    LocationSearchMenuListener(ExpandableMapScreen screen, AppHost host, ExpandableMapScreen owner, MenuActionListener parentListener) {
        this.screen = screen;
        this.host = host;
        this.parentListener = parentListener;
        searchEntry = new MenuEntry(host.getContext().getString(R.string.haf_action_location_search), MenuEntry.ACTION_TYPE_9, 2);
        searchEntry.setIconRes(R.drawable.haf_action_search);
        owner.setActionListener(this);
    }

    void setSearchVisible(boolean visible) {
        // Skips repeated calls, so the entry is never added twice or removed when it was not
        // added.
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            screen.addMenuEntry(searchEntry);
        } else {
            screen.removeMenuEntry(searchEntry);
        }
    }

    void setSearchActive(boolean active) {
        this.active = active;
        searchEntry.setEnabled(active);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment currentFragment) {
        // Compares by identity, so only this exact entry object triggers the search. With a null
        // parentListener, every other action is dropped.
        if (entry == searchEntry) {
            if (active) {
                screen.showPickerDialog();
            }
        } else if (parentListener != null) {
            parentListener.onMenuAction(entry, currentFragment);
        }
    }
}
