/*
 * Screen that hosts a TabHostView and forwards menu handling to whichever tab definition is
 * selected. The constructors store the layout, tab style, tab list and action menu. onCreateView
 * inflates the view and applies all stored settings to it. Until the view exists, or while no tab
 * is selected, populateMenu and onOptionsItemSelected fall back to the base fragment's behavior.
 */
package de.talnolor.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.view.ContentType;
import de.talnolor.ui.view.TabHostView;
import de.talnolor.utils.ActionMenu;

import java.util.Arrays;
import java.util.List;

public class TabHostFragment extends TalnolorFragment {
    protected TabHostView tabHost;
    /**
     * Stays null when the varargs constructor receives a null array or when the four-argument
     * constructor is used.
     */
    private List<TabEntry> tabDefinitions;
    private final int layoutId;
    private final ContentType tabStyle;
    private TabHost.OnTabChangeListener tabChangeListener;
    /**
     * Passed to the view on each onCreateView; defaults to true.
     */
    private boolean saveLastTab = true;

    public TabHostFragment(AppHost talnolorContext, TalnolorFragment baseScreen, int layoutResId, ContentType tabStyle) {
        super(talnolorContext);
        layoutId = layoutResId;
        this.tabStyle = tabStyle;
        setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext.getFragmentStackManager(), talnolorContext, this, baseScreen));
    }

    public TabHostFragment(AppHost talnolorContext, TalnolorFragment baseScreen, TabEntry... tabs) {
        // Uses the default tab host layout and the TEXT tab style.
        this(talnolorContext, baseScreen, R.layout.haf_view_tabhost, ContentType.TEXT);
        if (tabs != null) {
            // Arrays.asList returns a fixed-size list backed by the tabs array.
            tabDefinitions = Arrays.asList(tabs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabHost = (TabHostView) inflater.inflate(layoutId, container, false);
        tabHost.setup(tabStyle, getChildFragmentManager());
        // Focusable in touch mode only when this fragment is the one that getFragment(true)
        // returns from the stack.
        tabHost.setFocusableInTouchMode(talnolorContext.getFragmentStackManager().getFragment(true) == this);
        tabHost.setTabDefinitions(tabDefinitions);
        tabHost.setSaveLastTab(saveLastTab);
        tabHost.setOnTabChangeListener(tabChangeListener);
        return tabHost;
    }

    @Override
    public View getContentView() {
        return tabHost;
    }

    @Override
    public boolean populateMenu(AppHost host, Menu menu) {
        // tabHost is null before onCreateView, and a tab host may have no selected definition.
        // Both cases use the base implementation.
        if (tabHost != null && tabHost.getSelectedDefinition() != null) {
            return tabHost.getSelectedDefinition().populateMenu(host, menu);
        }
        return super.populateMenu(host, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (tabHost != null && tabHost.getSelectedDefinition() != null) {
            return tabHost.getSelectedDefinition().onOptionsItemSelected(menuItem);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
