/*
 * Menu listener for the line filter screen. It adds its own apply entry to the screen when it is
 * constructed. Pressing that entry writes the filter into the request and returns to the parent
 * screen.
 */
package de.talnolor.ui.screens;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class LineFilterOkListener implements MenuActionListener {
    final LineFilterScreen screen;
    private final MenuEntry applyButton;

    public LineFilterOkListener(LineFilterScreen screen) {
        this.screen = screen;
        // Has an empty title and is matched by identity in onMenuAction.
        applyButton = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        screen.addMenuEntry(applyButton);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment source) {
        if (entry == applyButton) {
            screen.applyFilter();
            screen.talnolorContext.getFragmentStackManager().pushFragmentAt(screen.parentScreen, screen.parentScreen, 9);
        }
    }
}
