/*
 * TabHost that builds one tab per TabEntry and adds each with its fragment to a TabPagerAdapter
 * bound to a ViewPager. setup must run first, since it creates the adapter that setTabDefinitions
 * and rebuildTabs use. The selected tab tag is stored in the "tabhost" key-value store, under a
 * key built from all tab titles, when the view is detached. It is restored when definitions are
 * set.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.adapter.TabPagerAdapter;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class TabHostView extends TabHost {

    private List<TabEntry> tabDefinitions;

    private TabPagerAdapter tabAdapter;
    /**
     * Picks the indicator layout in rebuildTabs; null or any other value takes the default text
     * branch.
     */
    private ContentType tabStyle;

    private ViewPager tabPager;

    private OnTabChangeListener tabChangeListener;
    /**
     * With true, a single tab hides the tab widget; subclasses can override isTabWidgetHideable.
     */
    private boolean tabWidgetHideable = true;
    private boolean saveLastTab = true;

    public TabHostView(Context context) {
        super(context);
    }

    public TabHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabDefinitions(List<TabEntry> tabDefinitions) {
        // A null list is ignored and the previous tabs stay.
        if (tabDefinitions == null) {
            return;
        }
        this.tabDefinitions = tabDefinitions;

        rebuildTabs();

        if (saveLastTab) {
            // The key depends on every title, so a different tab set does not reuse another set's
            // saved selection.
            KeyValueStore store = StorageManager.open("tabhost");
            if (store.containsKey(buildTabStateKey())) {
                setCurrentTabByTag(store.get(buildTabStateKey()));
            }
        }

        // Example: one tab with hideable true hides the widget; two tabs, or hideable false, show
        // it.
        ViewUtils.setVisibleOrGone(getTabWidget(),
                tabAdapter.getCount() > 1 || !isTabWidgetHideable());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    protected boolean isTabWidgetHideable() {
        return tabWidgetHideable;
    }

    public void setup(ContentType tabStyle, FragmentManager fm) {
        // TabHost.setup must run before tabs are added.
        super.setup();

        this.tabStyle = tabStyle;

        initAdapter(fm);
    }

    private void initAdapter(FragmentManager fm) {
        initPager();
        tabAdapter = new TabPagerAdapter(fm, this, tabPager);
        // Removes the tabs of the previous adapter; rebuildTabs adds them again.
        clearAllTabs();

        // Reapplies the stored listener to the new adapter.
        setOnTabChangeListener(tabChangeListener);
    }

    private void initPager() {
        // The pager is looked up only once, because its id is replaced below and R.id.tabpager
        // would no longer find it.
        if (tabPager != null) {
            return;
        }

        tabPager = (ViewPager) findViewById(R.id.tabpager);
        if (tabPager != null) {
            tabPager.setId(ViewUtils.nextId());
        }
    }

    /**
     * Rebuilds the tabs and restores the current tab afterwards.
     *
     * @param fm fragment manager for the new adapter
     */
    public void refreshTabs(FragmentManager fm) {
        // The index is kept across the new adapter and rebuild, then selected again.
        int currentTab = getCurrentTab();
        initAdapter(fm);
        rebuildTabs();
        setCurrentTab(currentTab);
        tabAdapter.refreshCurrentTab();
    }

    private String buildTabStateKey() {
        String key = "tab";
        // Example: titles "A" and "B" give the key "tab|A|B".
        for (int i = 0; i < tabDefinitions.size(); i++) {
            key += "|" + tabDefinitions.get(i).getTitle();
        }
        return key;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        saveCurrentTab();
    }

    private void rebuildTabs() {
        TabWidget tabWidget = getTabWidget();
        tabWidget.removeAllViews();

        // Positions start at 1 for the "tab x of n" content description.
        int pos = 1;

        for (TabEntry tabDefinition : tabDefinitions) {

            TabSpec spec;
            if (tabStyle == ContentType.TEXT) {
                // The title is the tab tag used to restore the selection and by
                // getSelectedDefinition, so titles should be unique. TEXT passes 0 and gets no
                // icon; the other text styles use the entry's extra as the icon.
                spec = newTabSpec(tabDefinition.getTitle()).setIndicator(
                        createTextIndicator(tabDefinition.getId(), 0,
                                R.layout.haf_tabhost_indicator_text, pos));
            } else if (tabStyle == ContentType.ICON) {
                spec = newTabSpec(tabDefinition.getTitle()).setIndicator(
                        createIconIndicator(tabDefinition.getId(), tabDefinition.getExtra(), pos));
            } else if (tabStyle == ContentType.HOME_MODULE) {
                spec = newTabSpec(tabDefinition.getTitle()).setIndicator(
                        createTextIndicator(tabDefinition.getId(), tabDefinition.getExtra(), R.layout.haf_tabhost_indicator_home_module, pos));
            } else {
                spec = newTabSpec(tabDefinition.getTitle()).setIndicator(
                        createTextIndicator(tabDefinition.getId(), tabDefinition.getExtra(), R.layout.haf_tabhost_indicator_text, pos));
            }
            tabAdapter.addTab(
                    spec,
                    tabDefinition.getFragment(), new Bundle());
            pos++;
        }

        // tabs with a title view get the tab background
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            View view = tabWidget.getChildAt(i);
            // findViewById also matches the view itself, so a text indicator whose own id is the
            // title id counts.
            TextView title = (TextView) view.findViewById(android.R.id.title);
            if (title != null) {
                view.setBackgroundResource(R.drawable.haf_bg_tab);
            }
        }
    }

    /**
     * titleResId is a string resource; icon 0 means no left drawable. The tabs container is passed
     * only for layout params and nothing is attached.
     */
    protected View createTextIndicator(int titleResId, int icon, @LayoutRes int resId, int position) {
        TextView tw = (TextView) LayoutInflater.from(getContext())
                .inflate(resId, (ViewGroup) findViewById(android.R.id.tabs), false);

        tw.setText(titleResId);
        tw.setContentDescription(getResources().getString(R.string.haf_descr_tabhostview_tabdescription, getContext().getString(titleResId), position, tabDefinitions.size()));
        if (icon != 0) {
            tw.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), icon), null, null, null);
        }

        return tw;
    }

    protected View createIconIndicator(int titleResId, int iconResId, int position) {
        ImageView tw = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.haf_tabhost_indicator_icon, (ViewGroup) findViewById(android.R.id.tabs), false);

        tw.setImageResource(iconResId);
        tw.setContentDescription(getResources().getString(R.string.haf_descr_tabhostview_tabdescription, getContext().getString(titleResId), position, tabDefinitions.size()));
        return tw;
    }

    public TalnolorFragment getSelectedDefinition() {
        for (int i = 0; i < tabDefinitions.size(); i++) {
            // Compares the current tab tag with each title and returns that entry's screen, or
            // null if none matches.
            if (tabDefinitions.get(i).getTitle().equals(getCurrentTabTag())) {
                return tabDefinitions.get(i).getScreen();
            }
        }
        return null;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        tabChangeListener = listener;
        // The listener is stored even before an adapter exists, and initAdapter applies it later.
        if (tabAdapter != null) {
            tabAdapter.setOnTabChangeListener(tabChangeListener);
        }
    }

    @Nullable
    public List<TabEntry> getTabDefinitions() {
        return tabDefinitions;
    }

    public void setSaveLastTab(boolean saveLastTab) {
        this.saveLastTab = saveLastTab;
    }

    public void saveCurrentTab() {
        KeyValueStore store = StorageManager.open("tabhost");
        // Nothing is written when saving is off or no tab is selected.
        if (saveLastTab && getCurrentTabTag() != null) {
            store.put(buildTabStateKey(), getCurrentTabTag());
        }
    }

    /**
     * Default implementation does nothing.
     *
     * @param enabled Whether or not to enable the TabHost.
     */
    public void setTabsEnabled(boolean enabled) {
    }

}
