/*
 * Pages through points of interest near the device using a NearbyPoisPagerAdapter. init sets up
 * the pager and adapter and sizes the content area to a configured number of rows by measuring a
 * sample LocationView. A found location updates the adapter's filter, and on the first fix or
 * after enough movement it shows progress and starts a NearbyPoiLoader thread. Other location
 * results show the error text. updateVisibility shows exactly one of progress, pager or error
 * text.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.home.pager.NearbyPoisPagerAdapter;
import de.talnolor.home.pager.ViewModelItem;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.view.LocationView;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.ViewUtils;

/**
 * UI element for a map to search POIs
 */
public class HomeModuleNearbyPoiView extends HomeModulePagerView implements LocationCallback {

    AppHost app;
    LocationFix location;
    NearbyPoisPagerAdapter poiAdapter;
    View.OnClickListener clickListener;
    /**
     * Minimum move in metres before POIs are loaded again; the default is 100.
     */
    private static int locationDeviation = AppConfig2.getInstance3().getInt("HOME_MODUL_POIS_NEARBY_LOCATION_REFRESH_DEVIATION", 100);

    public HomeModuleNearbyPoiView(Context context) {
        super(context);
        init();
    }

    public HomeModuleNearbyPoiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleNearbyPoiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setupPager(R.layout.haf_view_home_module_nearby_poi, R.id.home_module_nearbypoi_result_pager, R.id.home_module_nearbypoi_result_indicator);

        poiAdapter = new NearbyPoisPagerAdapter(getContext());
        setPagerAdapter(poiAdapter);
        setPagerVisible(true);

        // contentLayout is not null-checked, so the layout must contain this view.
        View contentLayout = findViewById(R.id.home_module_takeme_result_content);
        final ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // measure a sample row to size one page of results
        LocationView locationView = new LocationView(getContext());
        // A long name and track are set so the sample row wraps and is measured at its taller,
        // multi-line height.
        Location2 shortLabel = new Location2("a location with a very long name that doesn't fit in only a single line i hope", 12000000, 50000000);
        shortLabel.setTrack("a location with a very long name that doesn't fit in only a single line i hope");
        locationView.setViewModel(new ViewModelItem(getContext(), shortLabel));
        locationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width is bounded by the screen so long labels wrap; the UNSPECIFIED height lets the sample row take its natural height.
        int wSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        locationView.measure(wSpec, hSpec);
        // Page height equals one row's height times the page size. Example: a 72 px row with the
        // default size of 3 gives 216 px.
        layoutParams.height = locationView.getMeasuredHeight() * AppConfig2.getInstance3().getInt("HOME_MODULE_POIS_NEARBY_PAGE_SIZE", 3);
        contentLayout.setLayoutParams(layoutParams);
    }

    public void setApp(AppHost app) {
        this.app = app;
        // The listener is created here because it needs app; this class does not attach it to any
        // view.
        this.clickListener = new NearbyPoiClickListener(this);
    }

    @Override
    public void onLocationFound(LocationFix locationFix, LocationResult2 result2, boolean force) {
        if (result2 == LocationResult2.FOUND) {
            // The filter follows every found fix, even when no reload happens.
            poiAdapter.setLocationFilter(locationFix.getLatLon());
            // Example: a fix 80 m from the last one, with the default 100, loads nothing unless
            // force is true.
            final boolean loadPois = location == null || GeoUtils.distanceMeters(location.getLatLon(), locationFix.getLatLon()) >= locationDeviation;
            location = locationFix;
            if (force || loadPois) {
                lastRefreshTime = new TalnolorDateTime();
                // While loading, only the progress indicator is visible.
                updateVisibility(true, false);
                new Thread(new NearbyPoiLoader(this)).start();
            }
        } else {
            // Any non-FOUND result shows the error text and keeps the last location.
            updateVisibility(false, true);
        }
    }

    /**
     * Progress true shows only progress, whatever error is. Progress false with error true shows
     * only the error text. Both false show only the pager.
     */
    final void updateVisibility(boolean progress, boolean error) {
        ViewUtils.setVisibleOrGone(findViewById(R.id.home_module_progress), progress);
        ViewUtils.setVisibleOrGone(findViewById(R.id.home_module_nearbypoi_result_pager), !progress && !error);
        ViewUtils.setVisibleOrGone(findViewById(R.id.home_module_error_text), !progress && error);
    }
}
