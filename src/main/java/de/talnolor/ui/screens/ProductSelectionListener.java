/*
 * Action listener of the product selection screen. It adds its own menu entry when created; when
 * that entry fires, it writes the chosen products into the request, resets the search location
 * mode to ANY if a listener exists, and returns to the parent screen.
 */
package de.talnolor.ui.screens;

import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class ProductSelectionListener implements MenuActionListener {
    final ProductSelectionScreen screen;
    private final MenuEntry menuEntry;

    public ProductSelectionListener(ProductSelectionScreen screen) {
        this.screen = screen;
        menuEntry = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        screen.addMenuEntry(menuEntry);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment talnolorFragment) {
        // Identity comparison, so only the entry created here triggers the update and other menu
        // actions are ignored.
        if (entry == menuEntry) {
            screen.updateRequestProducts();
            if (screen.requestFilter != null) {
                screen.requestFilter.onModeChanged(SearchLocationMode.ANY);
            }
            screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.parentScreen, screen.parentScreen, 9);
        }
    }
}
