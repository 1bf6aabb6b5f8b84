/*
 * Feeds a ViewPager with departure fragments. setLocations stores the locations and station
 * filter, builds one NearbyDeparturesFragment per location into modules, and schedules a
 * ModuleRefreshTask. It then hands the filter's coordinates to each module. That task fills
 * visibleModules, the only list the pager reads. Because getItemPosition always reports
 * POSITION_NONE, every notify recreates all pages.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.home.HomeRefreshListener;
import de.talnolor.home.editor.NearbyDeparturesFragment;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HomeModulePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Caps read by ModuleRefreshTask: one for the fixed-location branch and one for the
     * station-location branch.
     */
    static int maxNoFilterItems = 15;
    static int maxFilteredItems = 15;

    /**
     * 0 shows all locations, a positive value is a bitmask tested against each location's
     * getDistance() bits, and a negative value switches ModuleRefreshTask to station locations.
     */
    int productFilter = 0;

    final FragmentManager fragmentManager;

    AppHost environment;
    HomeRefreshListener moduleCallback;

    @NonNull
    Vector<Location2> locations;
    LocationFix stationFilter;

    List<NearbyDeparturesFragment> modules;
    List<NearbyDeparturesFragment> visibleModules;

    /**
     * Set for right-to-left layouts, where the refresh task inserts each module at the front, so
     * the page order is reversed.
     */
    boolean prepend;

    public HomeModulePagerAdapter(AppHost environment, FragmentManager fragmentManager, HomeRefreshListener moduleCallback) {
        super(fragmentManager);

        locations = new Vector<>();
        modules = new ArrayList<>();
        visibleModules = new ArrayList<>();

        this.fragmentManager = fragmentManager;

        this.environment = environment;
        this.moduleCallback = moduleCallback;
        prepend = ContextUtils.isRtlLayout(environment.getContext());
    }

    public HomeModulePagerAdapter(AppHost environment, FragmentManager fragmentManager, int productFilter, HomeRefreshListener moduleCallback) {
        this(environment, fragmentManager, moduleCallback);

        this.productFilter = productFilter;
    }

    public static int getPageLimit(Context context) {
        return NearbyDeparturesFragment.measureHeight(context);
    }

    @Override
    public int getCount() {
        return visibleModules.size();
    }

    @Override
    public Fragment getItem(int position) {
        return visibleModules.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // visibleModules is rebuilt wholesale on each refresh, so every existing page is discarded
        // and re-created from getItem.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved, so after a restore the pages are built fresh from
        // visibleModules.
        return null;
    }

    public synchronized void clearLocations() {
        locations = new Vector<>();
    }

    /**
     * Modules are rebuilt before the refresh is scheduled, so the task sees the new list. The loop
     * calls stationFilter.getLatLon(), so a non-null filter is needed whenever there are
     * locations.
     */
    public synchronized void setLocations(@NonNull Vector<Location2> locations, LocationFix stationFilter) {
        this.locations = locations;
        this.stationFilter = stationFilter;

        rebuildModules();
        reloadModules();

        for (NearbyDeparturesFragment module : modules) {
            module.updateLocation(stationFilter.getLatLon());
        }
    }

    /**
     * Does nothing until setLocations has supplied a station filter.
     */
    public synchronized void refreshIfLoaded() {
        if (stationFilter == null) {
            return;
        }

        rebuildModules();
        reloadModules();
    }

    public void setProductFilter(int filter) {
        productFilter = filter;
        reloadModules();
    }

    public synchronized void reloadModules() {
        scheduleUpdate();
    }

    /**
     * Repeats the filter test of ModuleRefreshTask without building fragments. For example, filter
     * 0b0100 and location bits 0b0110 give 0b0100, which is non-zero, so the result is true. An
     * empty location list gives false for any non-negative filter.
     */
    public boolean hasVisibleModules() {
        if (productFilter >= 0) {
            for (int i = 0; i < locations.size(); i++) {
                Location2 loc = locations.get(i);

                if (productFilter == 0) {
                    return true;
                } else if (productFilter > 0 && (loc.getDistance() & productFilter) != 0) {
                    return true;
                }
            }
        } else if (Favorites.getTypeOneEntries().size() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Each call creates fresh fragments, keeping index i aligned with locations.get(i).
     */
    private void rebuildModules() {
        modules.clear();

        for (Location2 loc : locations) {
            NearbyDeparturesFragment module = new NearbyDeparturesFragment(environment, loc, moduleCallback);
            modules.add(module);
        }
    }

    private void scheduleUpdate() {
        ContextUtils.runOnMainThread(new ModuleRefreshTask(this));
    }
}
