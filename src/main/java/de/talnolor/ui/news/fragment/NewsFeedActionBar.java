/*
 * Action menu for the news overview screen. It adds a refresh entry when the config enables
 * refresh buttons, reloads the channel list when that entry is picked, and passes every other
 * selection to the base menu.
 */
package de.talnolor.ui.news.fragment;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class NewsFeedActionBar extends ActionMenu {

    final NewsFeedFragment fragment;

    public MenuEntry refreshAction;

    public NewsFeedActionBar(NewsFeedFragment fragment, AppHost app, TalnolorFragment screen, TalnolorFragment parentScreen) {
        super(app.getContext(), app.getFragmentStackManager(), app, screen, parentScreen);
        this.fragment = fragment;
        // The entry is created even when it is not shown, so the reference comparison below always
        // has an object to compare against.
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
        if (action == refreshAction) {
            // This calls the same load as pull-to-refresh, on the list model bound to the layout.
            fragment.list.load();
        } else {
            super.onMenuEntrySelected(action, scr);
        }
    }

}
