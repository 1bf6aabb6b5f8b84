/*
 * Action menu for a single news channel screen. It adds a refresh entry when the config enables
 * refresh buttons, and it sends menu selections to the fragment. Refresh reloads the feed. The
 * current action first marks all items read and then goes to the base menu. Every other entry goes
 * to the base menu.
 */
package de.talnolor.ui.news.fragment;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class NewsChannelActionBar extends ActionMenu {

    final NewsChannelFragment fragment;

    public MenuEntry refreshAction;

    public NewsChannelActionBar(NewsChannelFragment fragment, AppHost app, TalnolorFragment screen, TalnolorFragment parentScreen) {
        super(app.getContext(), app.getFragmentStackManager(), app, screen, parentScreen);
        this.fragment = fragment;
        // The entry is created even when it is not added, so the comparison in onMenuEntrySelected
        // always has an object to compare against.
        refreshAction = new MenuEntry(
                fragment.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9, 4);

        if (AppConfig2.getInstance3().isButtonRefreshEnabled()) {
            refreshAction.setIconRes(R.drawable.haf_action_refresh);
            fragment.addMenuEntry(refreshAction);
        }
    }

    ///////////////// ACTION EVENT HANDLING //////////////////////////
    @Override
    public void onMenuEntrySelected(MenuEntry action, TalnolorFragment scr) {
        // Entries are compared by reference, not by title.
        if (action == refreshAction) {
            fragment.reloadFeed();
        } else if (action == currentAction) {
            // Marking the items read happens before the base menu handles the action.
            fragment.markAllRead();
            super.onMenuEntrySelected(action, scr);
        } else {
            super.onMenuEntrySelected(action, scr);
        }
    }

}
