/*
 * Pages a fixed list of navigation step view models, taken once from a section list builder,
 * through one shared page layout. Each time a page is requested, getItem updates that model's
 * flags and attaches a fresh NavigateItemListener. The listener forwards clicks to the callbacks
 * the fragment sets through setCallbacks.
 */
package de.talnolor.planner.navigate;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.planner.listbuilder.SectionListBuilder;
import de.talnolor.planner.navigate.viewmodels.NavigateItemViewModel;
import de.talnolor.ui.adapter.base.DataBindingPagerAdapter;

import java.util.List;

public class NavigateAdapter extends DataBindingPagerAdapter {
    private final List<NavigateItemViewModel> items;
    NavigateCallbacks callbacks;

    public NavigateAdapter(SectionListBuilder<NavigateItemViewModel> builder) {
        this.items = builder.getItems();
    }

    @Override
    protected Object getItem(int position) {
        NavigateItemViewModel item = items.get(position);
        // First page has no previous page and the last has no next; with 4 items, position 0 gets
        // previous false and position 3 gets next false.
        item.setPreviousPageAvailable(position != 0);
        item.setNextPageAvailable(position < items.size() - 1);

        // Done button only on the last page, and only when the KIDS_NAVIGATION_SHOW_FINISH_BUTTON
        // flag is set (default false).
        item.setDoneButtonVisible(
                position == items.size() - 1
                        && AppConfig.getInstance().getBoolean("KIDS_NAVIGATION_SHOW_FINISH_BUTTON", false)
        );

        item.setOnClickListener(new NavigateItemListener(this, item));
        return item;
    }

    /**
     * Makes each view model recompute from the navigation data; the fragment calls this on start
     * and from its minute timer.
     */
    public void refreshAll() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).onUpdateNavigateData();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public void setCallbacks(NavigateCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected int getItemLayoutRes(int i) {
        // All pages share the same layout.
        return R.layout.haf_kids_navigate_page;
    }
}
