/*
 * Shows nearby locations in pages of pageSize rows each. setData resets three parallel lists:
 * locations, plus locationViews and viewModels, whose slots stay null until their page is
 * instantiated and return to null when it is destroyed. Each page object is a View array holding
 * the page layout at 0 and its rows at 1..pageSize. getItemPosition compares that array with the
 * current slots to decide whether the page survives a notify. setLocationFilter pushes the filter
 * to live view models, and new pages pick it up at creation.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.app.AppConfig2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location2;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.BaseListItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class NearbyPoisPagerAdapter extends PagerAdapter {

    /**
     * Read once per process from the app config, defaulting to 3 rows per page.
     */
    private static final int pageSize = AppConfig2.getInstance3().getInt("HOME_MODULE_POIS_NEARBY_PAGE_SIZE", 3);

    private Context context;
    /**
     * locations, locationViews and viewModels always have the same length; index i in each refers
     * to the same location.
     */
    private List<Location2> locations = new ArrayList<>();
    private GeoPoint locationFilter;
    private List<LocationView> locationViews = new ArrayList<>();
    private List<BaseListItemViewModel> viewModels = new ArrayList<>();
    private View.OnClickListener itemClickListener;

    public NearbyPoisPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The entries are copied, so later changes to the caller's list do not affect the pager. Null
     * gives zero pages.
     */
    public void setData(List<Location2> locations, View.OnClickListener itemClickListener) {
        this.locations.clear();
        this.locationViews.clear();
        this.viewModels.clear();
        if (locations != null) {
            for (int i = 0; i < locations.size(); i++) {
                this.locations.add(locations.get(i));
                this.locationViews.add(null);
                this.viewModels.add(null);
            }
        }
        this.itemClickListener = itemClickListener;
        notifyDataSetChanged();
    }

    /**
     * Only view models of instantiated pages are updated here; the stored filter reaches new pages
     * in instantiateItem.
     */
    public void setLocationFilter(GeoPoint locationFilter){
        this.locationFilter = locationFilter;
        for(BaseListItemViewModel viewModel : viewModels){
            if(viewModel != null){
                viewModel.setAlternative(locationFilter);
            }
        }
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 locations with a page size of 3 give (7+2)/3 = 3 pages, and 0
        // locations give 0 pages.
        return (locations.size() + pageSize - 1) / pageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        //Each page object is an array of views whose first element is the page layout
        return ((View[]) o)[0] == view;
    }

    @Override
    public int getItemPosition(Object object) {
        View[] views = (View[]) object;

        //the position is unchanged if the views of some page all still match; otherwise reload
        for (int i = 0; i < getCount(); i++) {
            boolean unchanged = true;
            for (int j = 0; j < pageSize; j++) {
                int index = i * pageSize + j;
                if (index < locationViews.size()) {
                    if (locationViews.get(index) != views[j + 1]
                            || (locations.get(index) != null && views[j + 1] == null)
                            || (locations.get(index) == null && views[j + 1] != null)) {
                        unchanged = false;
                    }
                } else if (views[j + 1] != null) {
                    unchanged = false;
                }
            }
            if (unchanged) {
                return PagerAdapter.POSITION_UNCHANGED;
            }
        }

        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Slot 0 holds the layout and slots 1..pageSize hold rows. On a short last page the
        // trailing slots stay null.
        final View[] views = new View[pageSize + 1];

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        int start = position * pageSize;
        // end is inclusive: page 1 with a page size of 3 covers indices 3 to 5.
        int end = start + pageSize - 1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = start; i <= end; i++) {
            if (i < locations.size()) {
                LocationView view = new LocationView(context);
                BaseListItemViewModel viewModel = new ViewModelItem(context, locations.get(i));
                viewModel.setAlternative(locationFilter);
                ((ViewModelItem) viewModel).setChecked(i < end);
                view.setViewModel(viewModel);
                view.setOnClickListener(itemClickListener);
                view.setTag(locations.get(i));

                locationViews.set(i, view);
                viewModels.set(i, viewModel);

                layout.addView(view, params);

                views[i - start + 1] = view;
            }
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is both added to the container and returned in slot 0, which isViewFromObject
        // and destroyItem rely on.
        container.addView(layout, layoutParams); //Add the layout with the children to the container

        views[0] = layout;

        return views;
    }

    /**
     * The View-based overloads forward to the ViewGroup versions.
     */
    @Override
    public Object instantiateItem(View view, int position) {
        return instantiateItem((ViewGroup) view, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View[] views = (View[]) object;

        container.removeView(views[0]);

        int start = position * pageSize;
        int end = start + pageSize - 1;

        // Slots are cleared only up to the current list size, since the data may have shrunk since
        // this page was created.
        for (int i = start; i <= end && i < locationViews.size(); i++) {
            locationViews.set(i, null);
            viewModels.set(i, null);
        }
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        destroyItem((ViewGroup) view, position, object);
    }
}
