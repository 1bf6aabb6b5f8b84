/*
 * Adds one menu entry to the push channels screen and handles it. Choosing that entry hides the
 * keyboard and pushes the parent screen through pushFragmentAt.
 */
package de.talnolor.ui.notification.push;

import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ContextUtils;

/**
 * Listener for the push channels screen.
 */
class PushChannelsListener implements MenuActionListener {
    private MenuEntry requestKey;
    private TalnolorFragment parentScreen;
    final PushChannelsScreen screen;

    /**
     * Create a new push channel listener
     */
    public PushChannelsListener(PushChannelsScreen screen, TalnolorFragment parentScreen) {
        this.screen = screen;
        this.parentScreen = parentScreen;
        // The entry is created and registered here, so constructing a listener adds it to the
        // screen's menu as a side effect. The same object is kept for the reference check in
        // onMenuAction.
        requestKey = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        screen.addMenuEntry(requestKey);
    }

    @Override
    public void onMenuAction(MenuEntry iEntry, TalnolorFragment iScreen) {
        // The entries are compared by reference, so only this listener's own entry triggers the
        // action and every other entry is ignored.
        if (iEntry == requestKey) {
            ContextUtils.hideKeyboard(screen.getContext(), screen.rootView);
            screen.talnolorContext.getFragmentStackManager().pushFragmentAt(parentScreen,
                    parentScreen, 9);
        }
    }
}
