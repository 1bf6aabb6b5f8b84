/*
 * Builds the home screen's action menu entries and routes their selection. The constructor always
 * registers a spacer entry. It adds an edit entry only when the configuration allows editing the
 * home screen through an action, and a refresh entry only when pull-to-refresh is turned off, so a
 * manual refresh stays reachable either way. Selection compares the chosen entry by identity with
 * the stored entries after the base handler has run.
 */
package de.talnolor.home.editor;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuEntry;
import de.talnolor.utils.ActionMenu;

class HomeActionList extends ActionMenu {

    private final MenuEntry spacerItem;

    /**
     * Created even when it is not added to the menu; in that case it can never be selected, so its
     * branch below never runs.
     */
    private MenuEntry editItem;

    private final MenuEntry refreshItem;

    private TalnolorFragment parentScreen;

    final HomeScreenFragment home;

    /**
     * @param f the home screen owning the menu
     * @param parentFragment
     */
    public HomeActionList(HomeScreenFragment f, TalnolorFragment parentFragment) {
        super(f.talnolorContext.getContext(), f.talnolorContext.getFragmentStackManager(), f.talnolorContext, f);
        this.home = f;
        spacerItem = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
        editItem = new MenuEntry(f.getContext().getString(R.string.haf_action_edit_home_screen), MenuEntry.ACTION_TYPE_9, 1);
        refreshItem = new MenuEntry(f.talnolorContext.getContext().getString(R.string.haf_refresh), MenuEntry.ACTION_TYPE_9, 4);
        editItem.setIconRes(R.drawable.haf_ic_edit_push);
        parentScreen = parentFragment;
        // And add it to the action menu...

        f.addMenuEntry(spacerItem);
        if (AppConfig2.getInstance3().isHomeScreenEditable() && AppConfig2.getInstance3().isHomeScreenEditorOpenViaAction()) {
            f.addMenuEntry(editItem);
        }
        if (!AppConfig2.getInstance3().isPullToRefreshEnabled()) {
            refreshItem.setIconRes(R.drawable.haf_action_refresh);
            f.addMenuEntry(refreshItem);
        }
    }

    /*
     * (non-Javadoc)
     * @see de.talnolor.utils.ActionMenu#onAction(de.talnolor.fragments.MenuEntry, de.talnolor.fragments.TalnolorFragment)
     */
    @Override
    public void onMenuEntrySelected(MenuEntry item, TalnolorFragment activeFragment) {
        super.onMenuEntrySelected(item, activeFragment);

        if (item == spacerItem) {
            // Choosing the spacer pushes the parent screen relative to itself.
            home.talnolorContext.getFragmentStackManager().pushFragmentAt(parentScreen, parentScreen, 9);
        } else if (item == editItem) {
            home.openEditHomeScreen();
        } else if (item == refreshItem) {
            // Refresh restarts location tracking, the same step a swipe refresh runs.
            home.startLocationUpdates();
        }
    }
}
