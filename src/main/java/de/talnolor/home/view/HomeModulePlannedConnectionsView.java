/*
 * Pages through planned connections on the home screen with a PlannedConnectionsPagerAdapter.
 * setup must run before onDataChanged, since it stores app and navigation and creates the adapter.
 * Each data change reattaches the adapter so the pages are rebuilt, and right-to-left layouts then
 * jump to the last page.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.utils.ContextUtils;

/**
 * UI element list of planned connections on the homescreen.
 */
public class HomeModulePlannedConnectionsView extends HomeModulePagerView implements DataChangeListener {

    private PlannedConnectionsPagerAdapter adapter;

    AppHost app;
    HomeScreenFragment navigation;

    public HomeModulePlannedConnectionsView(Context context) {
        super(context);
        init();
    }

    public HomeModulePlannedConnectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModulePlannedConnectionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupPager(R.layout.haf_view_home_module_plannedconnections, R.id.home_module_plannedconnections_pager, R.id.home_module_plannedconnections_page_indicator);
    }

    public void setup(AppHost app, HomeScreenFragment navigation) {
        this.app = app;
        this.navigation = navigation;

        // The adapter is given this view rather than separate values, so it works with the app and
        // navigation fields stored just above.
        adapter = new PlannedConnectionsPagerAdapter(this);

        setPagerAdapter(adapter);
    }

    @Override
    public void onDataChanged() {
        // disable and re-enable adapter to force redraw
        setPagerAdapter(null);
        // Setting null first makes the ViewPager drop its current pages, so the same adapter then
        // builds them again.
        setPagerAdapter(adapter);

        // Uses app, so setup must have run. Example: 4 pages in a right-to-left layout select item
        // 3.
        if (ContextUtils.isRtlLayout(app.getContext()) && adapter != null && viewPager != null) {
            viewPager.setCurrentItem(adapter.getCount() - 1);
        }
    }
}
