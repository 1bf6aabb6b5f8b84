package de.talnolor.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.home.pager.TakeMeThereResultPagerAdapter;
import de.talnolor.location2.LocationFix;
import de.talnolor.location.lookup.LocationResolver;
import de.talnolor.ui.takemethere.view.TakeMeThereResultView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.GeoUtils;

/**
 * View for showing the results of a "Take me there" function.
 *
 */
public class HomeModuleTakeMeResultView extends HomeModulePagerView implements
        ViewPager.OnPageChangeListener, LocationCallback, Reloadable, DataChangeListener {

    /**
     * Read once when the class loads. It is compared against a distance in meters. The default 0
     * makes every found fix count as changed.
     */
    private static int refreshDeviation = AppConfig2.getInstance3().getInt(
            "HOME_MODUL_TAKEMETHERE_REUSLT_LOCATION_REFRESH_DEVIATION", 0);
    private LocationResolver locationResolver;

    private LocationFix lastLocation;
    private TakeMeThereResultPagerAdapter adapter;
    private AppHost application;

    /**
     * Shows the resolved origin of the last found location.
     */
    TextView originView;

    /**
     * None of the constructors build the content. It is built only by setApplication, so adapter
     * and viewPager are null until then. The null checks in onDataChanged and refreshPage rely on
     * this.
     */
    public HomeModuleTakeMeResultView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeModuleTakeMeResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeModuleTakeMeResultView(Context context) {
        super(context);
    }

    /**
     * Sets up the view by inflating a layout and assigning all necessary
     * elements and lists.
     */
    private void init() {
        setupPager(R.layout.haf_view_home_module_takeme_results,
                R.id.home_module_takeme_result_pager,
                R.id.home_module_takeme_result_indicator);
        originView = findViewById(R.id.home_module_takeme_result_origin);
        // The adapter needs the application, which is why init runs from setApplication and not
        // from the constructors.
        adapter = new TakeMeThereResultPagerAdapter(application);
        adapter.reload();
        setPagerAdapter(adapter);
        setPagerVisible(true);
        this.viewPager.addOnPageChangeListener(this);
        // In right-to-left layouts the pager starts on the last page.
        if (ContextUtils.isRtlLayout(getContext())) {
            if (viewPager != null && adapter != null) {
                viewPager.setCurrentItem(adapter.getCount() - 1);
            }
        }


        // Measure a sample result view to size the content area.
        View toBeSized = this.findViewById(R.id.home_module_takeme_result_content);
        // The content area gets a fixed height: the natural height of one result view, measured
        // with unspecified width and height.
        ViewGroup.LayoutParams lp = toBeSized.getLayoutParams();
        TakeMeThereResultView resultView = new TakeMeThereResultView(getContext());
        resultView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        resultView.measure(MeasureSpec.makeMeasureSpec(
                0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
        lp.height = resultView.getMeasuredHeight();
        toBeSized.setLayoutParams(lp);
    }

    /**
     * Sets the AppHost to this view and creates a new instance of Location
     * service.
     * Calls <code>init()</code> in order to initialize the content of the view.
     */
    public void setApplication(AppHost application) {
        this.application = application;
        this.locationResolver = new LocationResolver(application.getContext());
        init();
    }

    /**
     * In order to reload data provided by the view, the adapter's data has
     * to be reloaded.
     */
    @Override
    public void onDataChanged() {
        if (adapter != null) {
            adapter.reload();
        }
    }

    /**
     * If a new location was found, it is stored, resolved into the origin
     * view if it changed enough or the update is forced, and the current
     * page is refreshed.
     */
    @Override
    public void onLocationFound(LocationFix location, LocationResult2 result,
                                boolean force) {
        if (result == LocationResult2.FOUND) {
            // Changed is true on the first fix or after moving at least refreshDeviation meters
            // from the previous fix. lastLocation is replaced on every fix.
            boolean changed = lastLocation == null
                    || GeoUtils.distanceMeters(lastLocation.getLatLon(),
                    location.getLatLon()) >= refreshDeviation;
            lastLocation = location;
            if (force || changed) {
                lastRefreshTime = new TalnolorDateTime();
                locationResolver.locate(location.getLatLon(),
                        98, new TakeMeDepartureBinder(
                                this, originView));
            }
            // Runs for every found fix, even when the origin is not resolved again. The force flag
            // is passed through.
            refreshPage(force);
        } else {
            // Any result other than FOUND shows the location as unknown, posted to this view's
            // message queue.
            post(new ShowLocationUnknownRunnable(this));
        }
    }

    @Override
    public void reload() {
        this.refreshPage(false);
    }

    @Override
    public void onPageSelected(int arg0) {
        // Selecting a page counts as a press, and the newly selected page is then refreshed
        // without forcing.
        this.trackPressed();
        refreshPage(false);
    }

    /**
     * Reloads any data on the currently active page of the view, using the
     * last found location as origin.
     */
    private void refreshPage(boolean forceRefresh) {
        if (adapter != null && viewPager != null) {
            int page = viewPager.getCurrentItem();
            // The origin has an empty name and the last fix's coordinates. Before any fix it is
            // null.
            Location2 origin = lastLocation != null ? new Location2("",
                    lastLocation.getLatE6(), lastLocation.getLonE6()) : null;
            adapter.updatePage(page, origin, forceRefresh);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
