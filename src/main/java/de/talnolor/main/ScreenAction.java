/*
 * Holds everything needed to show one screen later through the host's fragment stack manager, so
 * the action can be built now and shown when needed. A single-top action only pushes the screen;
 * otherwise it replaces using the target screen, tag and request code.
 */
package de.talnolor.main;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;

public class ScreenAction {

    private AppHost context;
    private TalnolorFragment screen;
    private TalnolorFragment targetScreen;
    private String tag;
    private int requestCode;
    private boolean singleTop;

    public ScreenAction(AppHost context, TalnolorFragment screen, TalnolorFragment targetScreen, String tag,
            int requestCode, boolean singleTop) {
        this.context = context;
        this.screen = screen;
        this.tag = tag;
        this.requestCode = requestCode;
        this.targetScreen = targetScreen;
        this.singleTop = singleTop;
    }

    public ScreenAction(AppHost context, TalnolorFragment screen, TalnolorFragment targetScreen,
            int requestCode) {
        // No tag and single-top off, so show always goes through replaceFragment.
        this(context, screen, targetScreen, null, requestCode, false);
    }

    public void show(int mode) {
        if (singleTop) {
            context.getFragmentStackManager().pushFragment(screen);
        } else {
            context.getFragmentStackManager().replaceFragment(screen, targetScreen, tag, requestCode);
        }
    }
}
