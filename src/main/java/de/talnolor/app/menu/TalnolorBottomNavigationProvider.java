/*
 * Supplies a bottom tab bar as the app's navigation menu and turns tab events into navigation.
 * getNavigationMenu inflates the bar, or reuses it for the same activity. It fills the bar through
 * prepareMenu and listens for tab changes only when USE_BOTTOM_NAVIGATION is set; otherwise it
 * returns null. Selecting a tab updates activeTag and asks the navigation handler to navigate,
 * while updateSelectedItem moves the highlight when the current screen changes elsewhere. The
 * entry, parceling and drawer-width methods have empty or zero implementations.
 */
package de.talnolor.app.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationItem;
import de.talnolor.ui.bottomnavigation.OnTabChangeListener;

public class TalnolorBottomNavigationProvider extends TalnolorMenuProvider implements NavigationMenuProvider, OnTabChangeListener {

    protected static Parcelable.Creator<TalnolorBottomNavigationProvider> CREATOR = new TalnolorBottomNavigationProviderCreator();

    /**
     * Null until getNavigationMenu inflates it, and set back to null when bottom navigation is
     * disabled, so prepareMenu and the selection methods check it first.
     */
    @Nullable
    private BottomNavigationBar bottomNavigationBar;

    /**
     * When true, prepareMenu marks the bar as external at the index of externalStack among the
     * tags, or at -1 when that tag is null or absent.
     */
    protected boolean createdByEosCall = false;
    protected String externalStack = null;

    protected TalnolorBottomNavigationProvider(@ArrayRes Integer tagsRes, @ArrayRes Integer titlesRes, @ArrayRes Integer iconsRes) {
        super(tagsRes, titlesRes, iconsRes);
    }

    @Override
    public void prepareMenu(Context context) {
        super.prepareMenu(context);
        // There is nothing to fill before getNavigationMenu has inflated the bar, so this call
        // only has an effect after inflation.
        if (bottomNavigationBar == null) {
            return;
        }

        Drawable[] backgroundDrawables = new Drawable[tags.length];

        TypedArray colorBackgrounds = context.getResources().obtainTypedArray(R.array.haf_bottom_nav_backgroundcolors);
        TypedArray colorText = context.getResources().obtainTypedArray(R.array.haf_bottom_nav_textcolors);

        ColorStateList[] textColorLists = new ColorStateList[tags.length];

        // Builds one background and one text color per tag, and reads titles and icons at the same
        // index, so those arrays must be at least as long as tags. An empty configured color array
        // gives every item the default, while a non-empty one is indexed per tag and needs an
        // entry for each.
        for (int i = 0; i < tags.length; i++) {
            if (colorBackgrounds.length() == 0) {
                //Apply default background
                backgroundDrawables[i] = ContextCompat.getDrawable(context, R.drawable.haf_bottom_navigation_background);
            } else {
                //Apply explicit background from the configured array
                backgroundDrawables[i] = colorBackgrounds.getDrawable(i);
            }
            if (colorText.length() == 0) {
                //use default coloring
                textColorLists[i] = ContextCompat.getColorStateList(context, R.color.haf_bottom_nav_textcolor);
            } else {
                //Apply explicit color from the configured array
                textColorLists[i] = colorText.getColorStateList(i);
            }

            bottomNavigationBar.addItem(new BottomNavigationItem(icons[i], titles[i]));
        }

        colorBackgrounds.recycle();
        colorText.recycle();

        if (createdByEosCall) {
            bottomNavigationBar.setExternal(true, getExternalPosition());
        }

        // rebuild runs last, after the items and the external flag are in place.
        bottomNavigationBar.setLabels(tags)
                .setIcons(backgroundDrawables)
                .setBackgroundTextColors(textColorLists)
                .rebuild();

        bottomNavigationBar.addOnAttachStateChangeListener(new TalnolorMenuProvider$NavigationMenuBroadcastReceiver(this));

    }

    /**
     * Returns the index of the last tag equal to externalStack, or -1 when externalStack is null
     * or matches nothing; for example tags {"a","b","a"} with "a" give 2.
     */
    private int getExternalPosition() {
        if (externalStack == null)
            return -1;
        int position = -1;
        for (int i = 0; i < tags.length; i++) {
            if (externalStack.equals(tags[i]))
                position = i;
        }
        return position;
    }

    @Override
    protected View getContentView() {
        return bottomNavigationBar;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getNavigationMenu(Activity activity, MenuActionDelegate menuDelegate) {
        // For the same activity the existing bar is detached from its old parent so the caller can
        // add it again, since a view can have only one parent.
        if (bottomNavigationBar != null && bottomNavigationBar.getContext() == activity) {
            if (bottomNavigationBar.getParent() != null) {
                ((ViewGroup) bottomNavigationBar.getParent()).removeView(bottomNavigationBar);
            }
            return bottomNavigationBar;
        }
        // A new activity gets a fresh navigation handler, which the tab callbacks use.
        navigationDelegate = createNavigationHandler(activity);

        bottomNavigationBar = (BottomNavigationBar) LayoutInflater.from(activity).inflate(R.layout.haf_app_bottombar, null);
        if (bottomNavigationBar != null) {
            // With the flag off the bar is hidden and dropped, so this method returns null and
            // registerForSelectedItemUpdates does nothing.
            if (MainConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false)) {
                prepareMenu(activity);
                bottomNavigationBar.setOnTabChangeListener(this);
                bottomNavigationBar.setVisibility(View.VISIBLE);
            } else {
                bottomNavigationBar.setVisibility(View.GONE);
                bottomNavigationBar = null;
            }
        }

        registerForSelectedItemUpdates();
        return bottomNavigationBar;
    }

    @NonNull
    protected MainNavigationHandler createNavigationHandler(Activity activity) {
        return new MainNavigationHandler(activity);
    }

    protected void registerForSelectedItemUpdates() {
        if (bottomNavigationBar != null) {
            bottomNavigationBar.addOnAttachStateChangeListener(new TalnolorMenuProvider$NavigationMenuBroadcastReceiver(this));
        }
    }

    @Override
    protected void updateSelectedItem(String tag) {
        // Does nothing unless bottom navigation is enabled, and tag must be non-null because
        // equals is called on it. A matching tag becomes activeTag and its tab is selected, with
        // the last match winning. An unknown tag clears activeTag and deselects, but only while a
        // bar exists.
        if (MainConfig.getInstance().getBoolean("USE_BOTTOM_NAVIGATION", false)) {
            int position = -1;
            boolean found = false;
            for (int i = 0; i < tags.length; i++) {
                if (tag.equals(tags[i])) {
                    found = true;
                    position = i;
                }
            }
            if (found && position != -1) {
                activeTag = tag;
                if (bottomNavigationBar != null) {
                    bottomNavigationBar.selectTab(position);
                }
            } else {
                if (bottomNavigationBar != null) {
                    activeTag = null;
                    bottomNavigationBar.deselectTab();
                }
            }
        }
    }

    @Override
    public void onTabSelected(Context context, int position) {
        // Navigates only when the tab differs from activeTag, so tapping the current screen's tab
        // does not navigate again. navigationDelegate must already be set by getNavigationMenu.
        if (activeTag == null || !activeTag.equals(tags[position])) {
            activeTag = tags[position];
            onItemSelected(context, activeTag);
            navigationDelegate.performNavigation(context, activeTag);
        }
    }

    @Override
    public void onTabReselected(Context context, int position) {
        // Reselecting is ignored while the ticket_shop tag is active; otherwise reselecting the
        // active tab resets its navigation.
        if ("ticket_shop".equals(activeTag))
            return;
        if (activeTag != null && activeTag.equals(tags[position])) {
            navigationDelegate.performNavigationReset(activeTag);
        }
    }

    @Override
    public void onTabUnselected(Context context, int position) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so a parcel carries no state of this provider.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Entry changes are ignored, because the tabs are built in prepareMenu.
     */
    @Override
    public void addEntry(@NonNull NavigationMenuEntry entry) {
    }

    @Override
    public void removeEntry(@NonNull NavigationMenuEntry entry) {
    }

    @Override
    public void applyPendingChanges() {
    }

    /**
     * This provider has no drawer, so it reports a width of 0.
     */
    @Override
    public int getDrawerWidth(Context context) {
        return 0;
    }
}
