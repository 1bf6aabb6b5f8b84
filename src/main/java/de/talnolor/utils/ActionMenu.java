package de.talnolor.utils;

import android.content.Context;

import de.talnolor.app.AppHost;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.NavigationMenu;

/**
 * Menu handler of a screen. It registers a cancel entry as the screen's current action, so that a
 * back press or a cancelled dialog returns from the screen to its parent screen (the previous one
 * when there is none), and adds the app's main menu entries ({@link NavigationMenu}: settings,
 * info, get help ...). Subclasses add their own entries and handle them in
 * {@link #onMenuEntrySelected(MenuEntry, TalnolorFragment)}, passing the others on to it.
 */
public class ActionMenu implements MenuActionListener {

    /** Flag of {@link FragmentStackManager#pushFragmentAt} that returns from a screen. */
    private static final int FLAG_RETURN = 9;

    protected final Context context;
    protected final FragmentStackManager stackManager;
    /** The same stack manager as {@link #stackManager}. */
    protected final FragmentStackManager navigator;
    protected final AppHost app;
    /** The screen whose menu this is. */
    protected final TalnolorFragment screen;
    /** The screen to return to; null for the previous one. */
    protected final TalnolorFragment parentScreen;

    /** The back entry; it has no title and is not listed in the menu. */
    protected final MenuEntry cancelAction = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 0);
    /** The entry that a back press reports, as registered by this menu. */
    protected final MenuEntry currentAction = cancelAction;
    /** The app's main menu, whose entries every screen's menu offers. */
    protected final NavigationMenu navigationMenu;

    public ActionMenu(Context context, FragmentStackManager stackManager, AppHost app, TalnolorFragment screen) {
        this(context, stackManager, app, screen, null);
    }

    public ActionMenu(Context context, FragmentStackManager stackManager, AppHost app, TalnolorFragment screen,
                      TalnolorFragment parentScreen) {
        this.context = context;
        this.stackManager = stackManager;
        this.navigator = stackManager;
        this.app = app;
        this.screen = screen;
        this.parentScreen = parentScreen;
        this.navigationMenu = new NavigationMenu(context, stackManager, app);
        if (screen != null) {
            screen.addMenuEntry(cancelAction);
            navigationMenu.populate(screen);
        }
    }

    @Override
    public void onMenuAction(MenuEntry entry, TalnolorFragment currentFragment) {
        onMenuEntrySelected(entry, currentFragment);
    }

    /**
     * The default handling: the cancel entry (or none, as a cancelled dialog reports) returns from
     * the screen; the main menu's entries go to it; other entries are left to subclasses.
     */
    public void onMenuEntrySelected(MenuEntry entry, TalnolorFragment currentFragment) {
        if (entry == null || entry == cancelAction) {
            goBack();
        } else {
            navigationMenu.onItemClick(entry);
        }
    }

    /**
     * Returns from the screen to {@link #parentScreen}. Subclasses may hand state back first.
     */
    protected void goBack() {
        stackManager.pushFragmentAt(parentScreen, screen, FLAG_RETURN);
    }

    /**
     * Hook for a menu's confirm entry; does nothing by default.
     */
    protected void onConfirm() {
    }

    /**
     * Hook for a menu's refresh entry; does nothing by default.
     */
    protected void refresh() {
    }
}
