/*
 * Builds and controls the side navigation drawer of an AppCompatActivity. setup finds the
 * drawer_layout and main_container views, adds the provider's menu view as a start-side drawer and
 * wires a MyDrawerToggle to the action bar. stackNames and titles are parallel arrays, and
 * activeItem holds the selected stack name. Action bar titles come from pendingTitle when it is
 * non-empty, otherwise from the active stack's title. disableDrawer sets a lock that stays on,
 * while drawerEnabled and swipeWhenDisabled pick the lock mode in updateDrawerLockState.
 */
package de.talnolor.app.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.FragmentStackManager;
import de.talnolor.fragments.TalnolorFragment;

import java.util.Arrays;

/**
 * Manages a {@link DrawerLayout} containing a menu view for app-navigation
 */
public class NavigationDrawerManager implements MenuActionDelegate {

    protected Activity activity;
    protected FragmentStackManager fragmentHelper;
    protected NavigationMenuProvider menuProvider;
    protected DrawerLayout drawerLayout;
    protected LinearLayout contentContainer;
    /**
     * Parallel to titles: the title for stackNames[i] is titles[i]. Null entries are skipped by
     * setActiveItem.
     */
    protected String[] stackNames;
    /**
     * Starts as the first stack name, or null when stackNames is empty, and only changes when
     * setActiveItem finds a matching name.
     */
    protected String activeItem;
    protected View navigationMenuView;
    private ActionBarDrawerToggle drawerToggle;
    private ActionBar actionBar;
    /**
     * When true, setDrawerEnabled(false) still leaves the drawer unlocked for swiping and only
     * hides the indicator.
     */
    private boolean swipeWhenDisabled = true;
    private String[] titles;
    /**
     * Set by setTitle. A non-empty value takes priority over the stack title in setActiveItem.
     */
    private String pendingTitle;
    /**
     * Set by disableDrawer and never cleared here. Once set, applyTitle stops changing the title
     * and updateDrawerLockState does nothing.
     */
    private boolean drawerDisabled = false;
    /**
     * override-switch to disable the drawer
     */
    private boolean drawerEnabled = true;

    public NavigationDrawerManager(AppCompatActivity activity, FragmentStackManager fragmentHelper,
                                   @ArrayRes int stacksNamesRes, @ArrayRes int titleRes, NavigationMenuProvider menuProvider) {

        setup(activity, fragmentHelper, activity.getResources().getStringArray(stacksNamesRes), activity.getResources().getStringArray(titleRes), menuProvider);
    }

    public NavigationDrawerManager(AppCompatActivity activity, FragmentStackManager fragmentHelper,
                                   String[] stacksNames, String[] titles, NavigationMenuProvider menuProvider) {

        setup(activity, fragmentHelper, stacksNames, titles, menuProvider);
    }

    private void setup(AppCompatActivity activity, FragmentStackManager fragmentHelper,
                       String[] stacksNames, String[] titles, NavigationMenuProvider menuProvider) {
        this.activity = activity;
        this.fragmentHelper = fragmentHelper;
        // setup calls methods on this without a null check, so the activity must have a support
        // action bar before construction.
        this.actionBar = activity.getSupportActionBar();
        this.menuProvider = menuProvider;
        stackNames = stacksNames;
        activeItem = stackNames.length > 0 ? stackNames[0] : null;
        this.titles = titles;

        // The activity's layout must already contain drawer_layout, as a DrawerLayout, and
        // main_container, as a LinearLayout. Otherwise the casts or later calls fail.
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        contentContainer = (LinearLayout) activity.findViewById(R.id.main_container);

        drawerToggle = new NavigationDrawerManager$MyDrawerToggle(activity, drawerLayout, R.string.haf_nav_descr_showdrawer, 0);

        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // Registering the toggle as the listener is what makes its slide, open and state-change
        // callbacks run.
        drawerLayout.setDrawerListener(drawerToggle);

        navigationMenuView = menuProvider.getNavigationMenu(activity, this);
        // The width comes from the provider, the height fills the parent, and the START gravity is
        // what makes DrawerLayout treat this view as a drawer.
        final DrawerLayout.LayoutParams navigationMenuParams = new DrawerLayout.LayoutParams(
                menuProvider.getDrawerWidth(activity),
                DrawerLayout.LayoutParams.MATCH_PARENT,
                Gravity.START);
        drawerLayout.addView(navigationMenuView, navigationMenuParams);

        // enable ActionBar app icon to behave as action to toggle nav drawer
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        if (pendingTitle != null && pendingTitle.length() > 0) {
            applyTitle(pendingTitle);
        } else if (activeItem != null) {
            // Example: with stackNames {"home","push"} and titles {"Home","Push"}, activeItem is
            // "home", which is at index 0, so the title is "Home". titles must be at least as long
            // as stackNames here.
            applyTitle(this.titles[Arrays.asList(stackNames).indexOf(activeItem)]);
        }
        if (activeItem != null) {
            // Also tells the provider which item is active, so the menu view shows the first stack
            // as selected.
            setActiveItem(activeItem);
        }
        // Brings the indicator in line with the drawer's current open or closed state after the
        // setup above.
        drawerToggle.syncState();
    }

    protected void applyTitle(String title) {
        // In list navigation mode the action bar shows its own list, so the title is left alone.
        if (actionBar.getNavigationMode() != ActionBar.NAVIGATION_MODE_LIST && !drawerDisabled) {
            actionBar.setTitle(title);
        }
    }

    public void setDrawerEnabled(boolean enabled) {
        drawerEnabled = enabled;
        updateDrawerLockState();
    }

    public void disableDrawer() {
        drawerDisabled = true;
        // The drawer stays locked closed with no indicator. setDrawerEnabled cannot undo this,
        // because updateDrawerLockState checks drawerDisabled.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    public boolean isDrawerDisabled() {
        return drawerDisabled;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only when the toggle handled the press on the home button.
        return drawerToggle != null && drawerToggle.onOptionsItemSelected(item);
    }

    private void updateDrawerLockState() {
        if (drawerLayout != null && drawerToggle != null && !drawerDisabled) {
            // Example: drawerEnabled false with swipeWhenDisabled true leaves the drawer unlocked
            // but hides the indicator; with both false the drawer is locked closed.
            if (drawerEnabled || swipeWhenDisabled) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            drawerToggle.setDrawerIndicatorEnabled(drawerEnabled);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public void setTitle(String newTitle) {
        pendingTitle = newTitle;

        // A null or empty title falls back to the active stack's title. The index check covers a
        // missing item (-1) or a titles array that is too short, in which case null is passed.
        if (actionBar != null && pendingTitle != null && pendingTitle.length() > 0) {
            actionBar.setTitle(newTitle);
        } else if (actionBar != null) {
            int index = Arrays.asList(stackNames).indexOf(activeItem);
            String title = index >= 0 && index < this.titles.length ? this.titles[index] : null;
            actionBar.setTitle(title);
        }
    }

    /**
     * Is used to highlight the correct item in the drawer and by the drawer provider.
     * It also notifies the provider about the given stackName (which could update its view in addition).
     *
     * @param stackName The stack name of the item to activate
     */
    public void setActiveItem(String stackName) {
        String title = "";
        // If more than one entry matches, the last match wins. If none matches, activeItem stays
        // as it was and title stays empty.
        for (int i = 0; i < stackNames.length; i++) {
            if (stackNames[i] == null)
                continue;
            if (stackNames[i].equals(stackName)) {
                activeItem = stackName;
                title = this.titles[i];
            }
        }

        final TalnolorFragment talnolorFragment = fragmentHelper.getCurrentFragment();
        // While a dialog fragment is current, the title is kept as it is.
        if (talnolorFragment != null && talnolorFragment.getShowsDialog()) {
            // a dialog fragment keeps the current title
        } else if (pendingTitle != null && pendingTitle.length() > 0) {
            applyTitle(pendingTitle);
        } else if (title.length() > 0) {
            applyTitle(title);
        } else {
            // Used when stackName matches no entry and no pending title is set.
            applyTitle(activity.getResources().getString(R.string.haf_app_name_action));
        }

        // The provider is told about stackName even when it matched no entry.
        menuProvider.onItemSelected(activity, stackName);
    }

    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(navigationMenuView);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(navigationMenuView);
    }

    public void forceUpdate() {
        drawerToggle.syncState();
    }

    /**
     * Returns the icon configured for the stack-name
     *
     * @param stackName     The stackName to search the corresponding icon for
     * @param res           Should be the {@link Resources} of any activity
     * @param changeToClick if the returned drawable should be the highlighted state
     * @return The drawable or null if icon was not found
     */
    public static Drawable getNavIcon(String stackName, Resources res, boolean changeToClick) {
        // Looks up the app-wide haf_nav_stacknames array, not this instance's stackNames, so
        // haf_nav_icons must be parallel to that array.
        int pos = Arrays.asList(res.getStringArray(R.array.haf_nav_stacknames)).indexOf(stackName);
        if (pos == -1) {
            return null;
        }

        TypedArray ta = res.obtainTypedArray(R.array.haf_nav_icons);
        Drawable dr = ta.getDrawable(pos);
        // The TypedArray is recycled once the drawable has been read, since it is a shared
        // resource.
        ta.recycle();
        if (dr == null) {
            return null;
        }
        // setState returns true only when the new state changes the drawable's appearance, so it
        // is redrawn only in that case.
        if (changeToClick && dr.setState(new int[]{android.R.attr.state_checked})) {
            dr.invalidateSelf();
        }
        // For a state-list drawable, getCurrent returns the child drawable chosen for the state
        // set above.
        return dr.getCurrent();
    }

    public void setSwipeWhenDisabled(boolean swipeWhenDisabled) {
        this.swipeWhenDisabled = swipeWhenDisabled;
        updateDrawerLockState();
    }

    public boolean doesSwipeWhenDisabled() {
        return swipeWhenDisabled;
    }

    @Override
    public void showMenu() {
        drawerLayout.openDrawer(navigationMenuView);
    }

    @Override
    public void hideMenu() {
        closeDrawer();
    }
}
