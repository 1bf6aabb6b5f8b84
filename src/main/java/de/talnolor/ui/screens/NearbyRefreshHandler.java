/*
 * Action menu for NearbyLocationsFragment that adds one extra entry. Choosing that entry cancels
 * the search and returns to the parent screen. All other entries go to the base ActionMenu.
 */
package de.talnolor.ui.screens;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class NearbyRefreshHandler extends ActionMenu {
    final NearbyLocationsFragment fragment;
    /**
     * Compared by identity in onMenuAction, so only this instance triggers the return path,
     * whatever its label.
     */
    private MenuEntry resultCommand = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);

    public NearbyRefreshHandler(NearbyLocationsFragment nearbyLocationsFragment) {
        super(nearbyLocationsFragment.talnolorContext.getContext(), nearbyLocationsFragment.talnolorContext.getFragmentStackManager(), nearbyLocationsFragment.talnolorContext, nearbyLocationsFragment);
        this.fragment = nearbyLocationsFragment;
        // The entry is added to the fragment as soon as the handler is built, which onAttach does.
        nearbyLocationsFragment.addMenuEntry(this.resultCommand);
    }

    @Override // de.talnolor.utils.ActionMenu
    public void onMenuAction(MenuEntry entry, TalnolorFragment currentFragment) {
        if (entry == this.resultCommand) {
            // The request is null until startSearch() runs. A running search is cancelled before
            // leaving the screen.
            if (this.fragment.request != null) {
                this.fragment.request.cancel();
            }
            // Goes back to the parent with the same code 9 that returnLocation uses.
            this.fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(this.fragment.parent, this.fragment, 9);
            return;
        }
        super.onMenuAction(entry, currentFragment);
    }
}
