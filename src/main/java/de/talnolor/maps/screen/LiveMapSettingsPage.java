package de.talnolor.maps.screen;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

class LiveMapSettingsPage extends ActionMenu {

    final LiveMapSettingsScreen settings;

    public LiveMapSettingsPage(LiveMapSettingsScreen settings, AppHost context,
                               TalnolorFragment displayer, TalnolorFragment screen) {
        super(context.getContext(), context.getFragmentStackManager(), context, displayer, screen);
        this.settings = settings;
    }

    /**
     * Takes the same path as the menu's registered back entry, with this settings tab as the fragment to
     * return to.
     */
    public void confirm() {
        onMenuAction(currentAction, settings);
    }

}
