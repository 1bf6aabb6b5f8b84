/*
 * When constructed, adds one menu entry to the reminder settings screen. When that same entry is
 * chosen, the screen navigates back. Entries are compared by identity, so other entries are
 * ignored.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class PushObserver implements MenuActionListener
{
    final ReminderSettingsScreen screen;
    private final MenuEntry entry;

    public PushObserver(ReminderSettingsScreen screen)
    {
        this.screen = screen;

        entry = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        screen.addMenuEntry(entry);
    }

    @Override
    public void onMenuAction(MenuEntry action, TalnolorFragment fragment)
    {
        if (action == entry)
        {
            screen.goBack();
        }
    }
}
