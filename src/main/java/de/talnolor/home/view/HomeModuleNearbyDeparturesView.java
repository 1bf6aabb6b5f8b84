/*
 * Shows departures near the device as pages from a HomeModulePagerAdapter, with an optional
 * product and favorites filter bar. Each found location decides whether a NearbyDeparturesLoader
 * thread loads departures; other location results become an error string. updateDepartures always
 * posts the UI change to the main thread. setApp and setFragmentManager must run before location
 * callbacks, reloads or filter changes, since those use app and adapter. The three static settings
 * are read from AppConfig2 once, when the class is loaded.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.home.pager.HomeModulePagerAdapter;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.view.ProductAndFavoriteFilterBar;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GeoUtils;

/**
 * Module with a pager with the nearby departures.
 */
public class HomeModuleNearbyDeparturesView extends HomeModulePagerView implements FragmentManagerListener, LocationCallback, Reloadable {

    AppHost app;
    TextView errorText;
    LocationFix location;
    ProductAndFavoriteFilterBar filterBar;
    /**
     * Passed to the UI by reloadDepartures when no module is visible; this class never reassigns
     * it, because the int errorMessage in onLocationFound is a separate local.
     */
    String errorMessage = "";
    HomeModulePagerAdapter adapter;

    // if true, shows a filter bar
    static boolean showFilter = AppConfig2.getInstance3().getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FILTER", false);
    // minimum location change before the departures are reloaded
    private static int locationDeviation = AppConfig2.getInstance3().getInt("HOME_MODUL_NEARBY_DEPARTURES_LOCATION_REFRESH_DEVIATION", 0);
    // minimum delay before refreshing on reload()
    private static final int refreshDelay = AppConfig2.getInstance3().getInt("HOME_MODUL_NEARBY_DEPARTURES_TIME_REFRESH_DELAY", 0);

    public HomeModuleNearbyDeparturesView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeModuleNearbyDeparturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeModuleNearbyDeparturesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setupPager(R.layout.haf_view_home_module_nearby_departures, R.id.home_module_nearby_departures_pager,
                R.id.home_module_nearby_departures_page_indicator);

        FrameLayout contentLayout = findViewById(R.id.home_module_nearby_departures_content);
        errorText = findViewById(R.id.home_module_error_text);
        filterBar = findViewById(R.id.home_module_nearby_departures_filter);

        setupPageListener();

        if (contentLayout != null) {
            final ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            // Height is the adapter's page limit, plus the filter bar's height only when the bar
            // exists and is enabled.
            layoutParams.height = HomeModulePagerAdapter.getPageLimit(context) + (filterBar != null && showFilter ? filterBar.getHeight() : 0);
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    private void setupPageListener() {
        if (filterBar != null) {
            // With the filter disabled the bar is hidden and gets no listener, so setFilter is
            // never triggered from it.
            if (showFilter) {
                filterBar.setAvailableProducts(Integer.MAX_VALUE, R.array.haf_prodgroups_nearby_departures);
                filterBar.setSelectionChangedListener(new NearbyDeparturesSelectionListener(this));
            } else {
                filterBar.setVisibility(View.GONE);
            }
        }
    }

    public void setApp(AppHost app) {
        this.app = app;
    }

    final void reloadDepartures() {
        // With visible modules the content is refreshed and no error is shown; otherwise the
        // stored message is shown without a refresh.
        if (adapter.hasVisibleModules()) {
            updateDepartures(false, true, true, "");
        } else {
            updateDepartures(false, false, true, errorMessage);
        }
    }

    final void updateDepartures(boolean forceShowPage, boolean refreshContent, boolean visible, String errorText) {
        // Posting to the main thread lets loader threads call this method.
        ContextUtils.runOnMainThread(new NearbyDeparturesUpdateRunnable(this, forceShowPage, visible, refreshContent, errorText));
    }

    @Override
    public void onLocationFound(LocationFix locationFix, LocationResult2 result2, boolean force) {
        if (result2 == LocationResult2.FOUND) {
            // Reloads on the first fix, or once the device has moved at least locationDeviation
            // metres. Example: deviation 200 and a move of 150 m give no reload unless force
            // is true. With the default 0, every FOUND fix reloads.
            boolean refreshDepartures = (location == null || GeoUtils.distanceMeters(location.getLatLon(), locationFix.getLatLon()) >= locationDeviation);
            location = locationFix;
            if (force || refreshDepartures) {
                // lastRefreshTime is the inherited timestamp that reload later checks through
                // isStale.
                lastRefreshTime = new TalnolorDateTime();
                loadDepartures();
            }
        } else {
            int errorMessage;
            // ERROR_INACTIVE gets the GPS-off hint; every other non-FOUND result gets the
            // not-found text.
            switch (result2) {
                case ERROR_INACTIVE:
                    errorMessage = R.string.haf_gps_off_hint;
                    break;
                default:
                    errorMessage = R.string.haf_gps_not_found;
                    break;
            }

            // The message is resolved through app's context, so setApp must have run.
            updateDepartures(false, false, false, app.getContext().getResources().getString(errorMessage));
        }
    }

    private void loadDepartures() {
        NearbyDeparturesRequestListener listener = new NearbyDeparturesRequestListener(this);
        new Thread(new NearbyDeparturesLoader(this, listener)).start();
    }

    @Override
    public void reload() {
        // Data that is already loaded is refreshed only when isStale reports that refreshDelay has
        // passed; otherwise reload does nothing.
        if (isStale(refreshDelay)) {
            adapter.refreshIfLoaded();
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        // Initial filter index is 0 without a filter bar, -1 when favorites are checked, and the
        // selected product mask otherwise.
        adapter = new HomeModulePagerAdapter(app, fragmentManager, filterBar == null ? 0 : filterBar.isFavoritesChecked() ? -1 : filterBar.getSelectedProducts(), new NearbyDeparturesRefreshListener(this));

        setPagerAdapter(adapter);

        // With favorites checked, the modules are reloaded immediately after the adapter is
        // attached.
        if (filterBar != null && filterBar.isFavoritesChecked()) {
            adapter.reloadModules();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter releases its pages from the pager when the module is destroyed.
        viewPager.setAdapter(null);
    }

    void setFilter(int productMask) {
        // A null adapter skips the filter update, but the reload below still runs.
        if (adapter != null) {
            adapter.setProductFilter(productMask);
        }

        reloadDepartures();
    }
}
