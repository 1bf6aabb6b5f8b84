/*
 * Shows a location head and a short departures list for one location on the home screen.
 * onCreateView inflates the layout once and wires the click listeners. It also binds a
 * HomeFavoriteViewModel, registers for location fixes and starts a search whose SearchCallback
 * fills the adapter. Results and errors reach the views through showMessage and applyFilter, which
 * post ShowResultRunnable and ApplyFilterRunnable to the main thread. Header and row taps call
 * requestDepartures, which opens the full station table through a request running on a new thread.
 * The static measureHeight estimates the page height without any instance.
 */
package de.talnolor.home.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.empty.DefaultInstances;
import de.talnolor.data.request.hybrid.SearchJob;
import de.talnolor.data.request.hybrid.SearchJobFactory;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.hybrid.StationInputRequest;
import de.talnolor.home.HomeRefreshListener;
import de.talnolor.home.pager.NearbyDeparturesAdapter2;
import de.talnolor.location2.LocationServiceFactory;
import de.talnolor.main.LocationCache;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.HomeFavoriteViewModel;
import de.talnolor.utils.ContextUtils;

/**
 * A fragment containing a location head.
 */
public class NearbyDeparturesFragment extends Fragment
{

    //view stuff
    TextView errorText;
    /**
     * These views are package-private so the helper runnables and listeners can reach them; each
     * stays null if the layout lacks it.
     */
    LocationView locationHead;
    ListView productList;
    FrameLayout noListLayout;
    View loadingView;

    private ViewGroup root;

    /**
     * Created in the constructor and shared with SearchCallback and ApplyFilterRunnable.
     */
    NearbyDeparturesAdapter2 departuresAdapter;

    HomeFavoriteViewModel viewModel;

    private Location2 location;
    AppHost appContext;
    /**
     * Both settings are read once when the class loads and are shared by every instance.
     */
    private static boolean showCountdown = AppConfig2.getInstance3().getBoolean("HOME_MODUL_NEARBY_DEPARTURES_COUNTDOWN_DEPARTURES", false);
    /**
     * The default of 2 limits the adapter's rows and also sets the row count in measureHeight.
     */
    private static int listCount = AppConfig2.getInstance3().getInt("HOME_MODUL_NEARBY_DEPARTURES_LIST_COUNT", 2);

    HomeRefreshListener moduleCallback;

    /**
     * 0 means not measured yet. The value is static, so the first context measured decides it for
     * every later caller.
     */
    private static int cachedHeight = 0;

    public NearbyDeparturesFragment(AppHost context, Location2 location, HomeRefreshListener callback)
    {
        appContext = context;
        this.location = location;
        moduleCallback = callback;

        // The adapter exists from construction and is capped at listCount rows; onCreateView only
        // attaches it to the list.
        departuresAdapter = new NearbyDeparturesAdapter2(context.getContext(), showCountdown);
        departuresAdapter.setMaxCount(listCount);
    }

    @SuppressLint("InflateParams")
    public static int measureHeight(Context context)
    {
        // Inflates the page layout with no parent and measures the head unconstrained. It adds one
        // divider, then list rows when the sample adapter produces any.
        if (cachedHeight == 0)
        {
            ViewGroup view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.haf_fragment_location_departures_page, null);
            int locationHeadHeight = 0;
            LocationView component = (LocationView) view.findViewById(R.id.location_head);
            if (component != null)
            {
                component.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                locationHeadHeight = component.getMeasuredHeight();
            }

            // getDimension returns a float, and the int cast truncates the sum.
            int totalHeight = (int) (locationHeadHeight + context.getResources().getDimension(R.dimen.haf_divider_height_normal));
            ListView listView = (ListView) view.findViewById(R.id.list_location_products);
            if (listView != null)
            {
                listView.setVisibility(View.VISIBLE);

                NearbyDeparturesAdapter2 adapter = new NearbyDeparturesAdapter2(context, showCountdown);
                // A sample adapter filled from an empty default request measures one row before
                // any real data exists. If it yields no rows, no list height is added.
                adapter.setResults(DefaultInstances.getEmptyRequest());
                listView.setAdapter(adapter);

                if (adapter.getCount() > 0)
                {
                    View childView = adapter.getView(0, null, listView);
                    childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    // Example: head 120, divider 1, row 60, list divider 2 and listCount 2 give
                    // 120 + 1 + 2·60 + 1·2 = 243.
                    int listHeight = listCount * childView.getMeasuredHeight() + ((listCount - 1) * listView.getDividerHeight());
                    totalHeight += listHeight;
                }
            }
            cachedHeight = totalHeight;
        }

        return cachedHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view tree is built once per instance. Later calls return the same root, and the
        // initial search runs only the first time.
        if (root == null)
        {
            root = (ViewGroup) inflater.inflate(R.layout.haf_fragment_location_departures_page, container, false);

            if (root != null)
            {
                root.setOnClickListener(new HeaderClickListener(this));
            }

            locationHead = (LocationView) root.findViewById(R.id.location_head);
            // The view model and the location registration exist only when the layout has a
            // location head. Without one, viewModel stays null and updateLocation does nothing.
            if (locationHead != null)
            {
                viewModel = new HomeFavoriteViewModel(getContext(), location);
                viewModel.setHomeListener(moduleCallback);
                locationHead.setViewModel(viewModel);

                //register for location updates
                LocationServiceFactory.getService(getContext()).requestLocation(new LocationChangeListener(this));
            }
            productList = (ListView) root.findViewById(R.id.list_location_products);
            if (productList != null)
            {
                productList.setAdapter(departuresAdapter);
                productList.setOnItemClickListener(new ItemClickListener(this));
            }

            noListLayout = (FrameLayout) root.findViewById(R.id.layout_no_list);
            if (noListLayout != null)
            {
                // The empty layout and the loading view both start visible. ShowResultRunnable
                // hides the loading view in every case and switches the rest.
                noListLayout.setVisibility(View.VISIBLE);
            }

            loadingView = root.findViewById(R.id.list_empty_loading);
            if (loadingView != null)
            {
                loadingView.setVisibility(View.VISIBLE);
            }
            errorText = (TextView) root.findViewById(R.id.text_stationtable_error);

            loadDepartures();
        }

        return root;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void loadDepartures()
    {
        // The board request uses the current time. SearchCallback receives the results and errors.
        StationBoardRequest request = new StationBoardRequest(location, new TalnolorDateTime(), true);

        SearchJob searcher = SearchJobFactory.create(appContext.getContext(), request);
        searcher.addListener(new SearchCallback(this));
        searcher.searchNext();
    }

    public void updateLocation(@Nullable GeoPoint point)
    {
        // Unlike LocationChangeListener, this rebinds the view model to the head instead of
        // calling updateFromViewModel.
        if (viewModel != null && locationHead != null)
        {
            viewModel.setAlternative(point);
            locationHead.setViewModel(viewModel);
        }
    }

    final void showMessage(boolean success, String message)
    {
        // Callable from any thread, because the view change is posted to the main thread.
        ContextUtils.runOnMainThread(new ShowResultRunnable(this, success, message));
    }

    /**
     * synchronized covers only the posting; the filtering itself runs later on the main thread.
     */
    public synchronized void applyFilter(int filter)
    {
        ContextUtils.runOnMainThread(new ApplyFilterRunnable(this, filter));
    }

    void requestDepartures(boolean addToHistory)
    {
        // Locations of type 102 are never added to the history cache, even when addToHistory is
        // true.
        if (addToHistory && location.getType() != 102)
        {
            LocationCache.addLocation(location);
        }

        StationBoardRequest request = new StationBoardRequest(location, new TalnolorDateTime(), true);
        // RequestCallback receives the outcome. The stack's current fragment is passed as the
        // parent for the resulting screen.
        StationInputRequest requester = new StationInputRequest(getActivity(), appContext.getFragmentStackManager(), appContext.getPermissionHandler(), request, new RequestCallback(this), appContext.getFragmentStackManager().getFragment(true), null);

        // Each call starts its own thread, so repeated taps start separate requests.
        Thread thread = new Thread(requester);
        thread.start();
    }

}
