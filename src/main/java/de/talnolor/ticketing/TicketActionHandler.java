package de.talnolor.ticketing;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

/**
 * Registers a loading-screen entry as a menu entry on the fragment. Choosing it opens code 9
 * over the fragment, and every other entry is handled by ActionMenu.
 */
class TicketActionHandler extends ActionMenu {
    final TicketListFragment owner;
    private MenuEntry loadingScreen = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);

    public TicketActionHandler(TicketListFragment owner) {
        super(owner.talnolorContext.getContext(), owner.talnolorContext.getFragmentStackManager(),
                owner.talnolorContext, owner);
        this.owner = owner;
        owner.addMenuEntry(loadingScreen);
    }

    @Override
    public void onMenuAction(MenuEntry selectedEntry, TalnolorFragment fragmentFrom) {
        // Compared by identity, so only this exact instance triggers the open.
        if (selectedEntry == loadingScreen)
            owner.talnolorContext.getFragmentStackManager().pushFragmentAt(null, owner, 9);
        else
            super.onMenuAction(selectedEntry, fragmentFrom);
    }
}
