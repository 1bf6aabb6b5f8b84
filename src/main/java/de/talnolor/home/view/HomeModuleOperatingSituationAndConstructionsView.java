/*
 * Tab module that combines a service status feed and a constructions feed on the home screen. The
 * constructors give it full width and a fixed height taken from a dimension resource. init returns
 * the tab list: one entry for each feed, with a key string, a title resource, and a view built
 * from the inherited application field and this module.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.TabEntry;
import de.talnolor.ui.view.ConstructionsFeedView;
import de.talnolor.ui.view.OperatingSituationView;

import java.util.ArrayList;
import java.util.List;

/**
 * UI HomeModuleTabsView for a combined service status/construction feed view on the homescreen
 */
public class HomeModuleOperatingSituationAndConstructionsView extends HomeModuleTabsView {

    public HomeModuleOperatingSituationAndConstructionsView(Context context) {
        super(context);
        initView();
    }

    public HomeModuleOperatingSituationAndConstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeModuleOperatingSituationAndConstructionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Full width with a fixed height, so the feeds scroll inside the module instead of
        // resizing it.
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.home_module_height_operating_situation_and_constructions)));
    }

    @Override
    protected List<TabEntry> init() {
        // The list is sized from the Tab enum count; the order of the add calls below sets the tab
        // order.
        List<TabEntry> tabEntries = new ArrayList<>(Tab.values().length);
        tabEntries.add(new TabEntry(
                "OperatingSituationFeedView",
                R.string.haf_nav_title_servicestatus,
                new OperatingSituationView(application, this)));
        tabEntries.add(new TabEntry(
                "ConstructionsFeedView",
                R.string.haf_nav_title_disruptions,
                new ConstructionsFeedView(application, this)));
        return tabEntries;
    }
}
