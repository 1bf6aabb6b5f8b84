package de.talnolor.location.stationtable;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.screens.ShortcutEditorFragment;
import de.talnolor.utils.ActionMenu;

/**
 * Popup menu.
 */
class ActionMenuCallback extends ActionMenu {

    /**
     * Fragment we act on.
     */
    final StationTableFragment fragment;

    /**
     * Entry with an empty title; selecting it shows the source screen.
     */
    private MenuEntry sourceScreenItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);

    /**
     * Menu item to create a shortcut.
     */
    private MenuEntry createShortcutItem;

    /**
     * Menu item to manually refresh the list.
     */
    private MenuEntry refreshItem;

    /**
     * Create a menu.
     * @param fragment  Fragment to act on.
     * @param context Context.
     * @param navigator Navigation manager.
     * @param app Application/activity.
     */
    public ActionMenuCallback(StationTableFragment fragment, @NonNull Context context, @NonNull FragmentStackManager navigator, @NonNull AppHost app) {
        super(context, navigator, app, fragment);

        this.fragment = fragment;

        refreshItem = new MenuEntry(fragment.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9, 4);
        createShortcutItem = new MenuEntry(fragment.getContext().getString(R.string.haf_shortcut_menu_item), MenuEntry.ACTION_TYPE_1, 6);

        // The source-screen entry is always added, before the optional entries, so it keeps its
        // place whatever the configuration.
        fragment.addMenuEntry(sourceScreenItem);

        refreshItem.setIconRes(R.drawable.haf_action_refresh);

        AppConfig2 config = AppConfig2.getInstance3();
        // Refresh is offered only when the search method is not OFFLINE and the refresh button is
        // enabled in the config.
        boolean showRefresh = config.getSearchMethod() != ConnectionMode.OFFLINE && config.isButtonRefreshEnabled();
        // The shortcut entry is offered only when the device context supports homescreen
        // shortcuts.
        boolean showShortcut = config.isHomescreenShortcutSupported(fragment.getContext());

        if (showRefresh) {
            fragment.addMenuEntry(refreshItem);
        }

        if (showShortcut) {
            fragment.addMenuEntry(createShortcutItem);
        }
    }

    /**
     * Process a menu click.
     * @param item Item to process.
     */
    @Override
    public void onMenuEntrySelected(MenuEntry item, TalnolorFragment screen) {

        // The base handler runs for every entry before the checks below.
        super.onMenuEntrySelected(item, screen);

        // Entries are matched by identity, so only the instances created here trigger these
        // actions.
        if (item == sourceScreenItem) {
            navigator.pushFragmentAt(fragment.sourceScreen, fragment.sourceScreen, 9);
        } else if (item == refreshItem) {
            fragment.refreshNow();
        } else if (item == createShortcutItem) {
            // Without a current request there is nothing to save, so the shortcut click does
            // nothing.
            StationBoardRequest request = fragment.presenter.getTableViewModel().getRequest().getValue();
            if (request != null) {
                ShortcutEditorFragment editor = new ShortcutEditorFragment(fragment.talnolorContext, fragment.resultScreen, request);
                navigator.pushFragmentAt(editor, fragment.resultScreen, 7);
            }
        }
    }
}
