/*
 * Adds one menu entry to the given fragment and reports its selection to the settings screen's
 * listener as a settings change.
 */
package de.talnolor.widget;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class WidgetSettingsListener implements MenuActionListener {

    private MenuEntry actionItem;

    final WidgetSettingsScreen screen;

    public WidgetSettingsListener(WidgetSettingsScreen screen, TalnolorFragment talnolorFragment) {
        this.screen = screen;
        actionItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        talnolorFragment.addMenuEntry(actionItem);
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment source) {
        // Matched by identity, so other menu entries are ignored.
        if(entry == actionItem)
            screen.listener.onSettingsChanged();
    }
}
