/*
 * Action menu for PushMessagesScreen, installed by its constructor after the base constructor set
 * a plain ActionMenu. It may add an edit entry, and it routes that entry by the subscription's
 * getMinChangeMinutes value to one of the screen's three editor openers. Every other entry goes to
 * the ActionMenu handling; the cancel entry first marks all messages read.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class PushMessagesMenu extends ActionMenu {
    final PushMessagesScreen screen;
    private MenuEntry editEntry;

    PushMessagesMenu(PushMessagesScreen screen) {
        super(screen.talnolorContext.getContext(), screen.talnolorContext.getFragmentStackManager(), screen.talnolorContext, screen, screen.parentScreen);
        this.screen = screen;
        editEntry = new MenuEntry(screen.getContext().getString(R.string.haf_text_push_edit),
                MenuEntry.ACTION_TYPE_9, 1);

        // && binds tighter than ||. The entry is always added when the hide option is off; with it
        // on, it is added only when a subscription exists whose value is not 2.
        if (screen.connection != null && screen.connection.getMinChangeMinutes() != 2
                || !AppConfig2.getInstance3().isPushHideSingleOptions()) {
            screen.addMenuEntry(editEntry);
        }
    }

    @Override
    public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment context) {
        if (entry == editEntry) {
            // A missing subscription leaves 0, which falls to default, so the edit entry then does
            // nothing.
            int type = 0;
            if (screen.connection != null) {
                type = screen.connection.getMinChangeMinutes();
            }
            switch (type) {
                case 1:
                    screen.openSubscribeScreen(screen.connection);
                    break;
                case 2:
                    screen.openSubscribeScreen(screen.connection);
                    break;
                case 3:
                    screen.openIntervalScreen(screen.connection);
                    break;
                case 4:
                    screen.openRegionSettings(screen.connection);
                    break;
                default:
                    break;
            }
        } else if (entry == cancelAction) {
            screen.messageList.markAllMessagesRead();
            super.onMenuEntrySelected(entry, context);
        } else {
            super.onMenuEntrySelected(entry, context);
        }
    }
}
