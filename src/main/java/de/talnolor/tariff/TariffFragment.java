/*
 * Screen that lists the tariffs for either a connection or a location. Each public constructor
 * sets only one of them. onCreateView builds the view once: it turns the route data into groups
 * with TariffOverviewBuilder, fills the list through TariffAdapterFactory, and shows a connection
 * or a location header. For locations it also starts a timed location request whose result refines
 * the header. Later calls return the cached root view after detaching it from its old parent.
 */
package de.talnolor.tariff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.JourneyCollection;
import de.talnolor.data.Location2;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.main.TalnolorApp;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.LocationView;
import de.talnolor.ui.viewmodel.StopItemViewModel;
import de.talnolor.utils.TimedRequestProvider;
import de.talnolor.utils.ViewUtils;

public class TariffFragment extends TalnolorFragment
{

    /**
     * Package-private so TariffLocationListener can refresh it when a location fix arrives.
     */
    LocationView locationView;
    private ConnectionRequest connectionRequest;
    private Connection2 connection;
    private Location2 location;

    private ViewGroup rootView;

    public TariffFragment(AppHost app, TalnolorFragment parent, Connection2 connection, ConnectionRequest req)
    {
        this(app, parent);
        this.connection = connection;
        this.connectionRequest = req;
    }

    public TariffFragment(AppHost app, TalnolorFragment parent, Location2 location)
    {
        this(app, parent);
        this.location = location;
    }

    /**
     * Shared setup of the public constructors.
     *
     * @param app    the app host
     * @param parent the fragment pushed when the menu entry is selected
     */
    private TariffFragment(AppHost app, TalnolorFragment parent)
    {
        super(app);
        // TariffPage adds a menu entry to this fragment and pushes the given parent fragment when
        // that entry is selected.
        setActionListener(new TariffPage(this, parent));
        setTitle(app.getContext().getResources().getString(R.string.haf_nav_title_tariff));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view hierarchy is built only on the first call; after that the cached rootView is
        // reused.
        if (this.rootView == null)
        {
            ViewGroup rootView = (ViewGroup) inflater.inflate(
                    R.layout.haf_screen_tariff_list, container,
                    false);

            CustomListView list = rootView
                    .findViewById(R.id.list_tariff_view);

            if (list != null)
            {

                // Connection route data is preferred, then the location's tariff info, else null.
                // The builder accepts null and then returns no groups.
                RouteDataSource ri = (this.connection != null) ? this.connection.getRouteData() :
                        (location != null) ? location.getTariffInfo() : null;
                // Header for the messages row: the connection if set, else the location, which may
                // also be null.
                JourneyCollection jc = (this.connection != null) ? this.connection : location;
                String routeText = (this.connection != null) ? this.connection.getRouteText() : null;

                TariffOverviewBuilder tariffOverviewBuilder = new TariffOverviewBuilder();
                // false asks for all entries, not just those marked for the overview.
                TariffResult result = tariffOverviewBuilder.buildTariffResult(this.talnolorContext, ri, false, routeText);
                // Detail mode defaults to true when the key is absent.
                boolean detailMode = AppConfig2.getInstance().getBoolean("TARIFFSCREEN_DETAILS", true);
                // The cast requires talnolorContext to be a TalnolorApp; anything else throws
                // ClassCastException here.
                TariffBaseAdapter adapter = TariffAdapterFactory.createAdapter((TalnolorApp) this.talnolorContext, result.getTariffs(), jc, detailMode, MainConfig.getInstance().getTariffScreenTariffListMode());

                // Only list-level clicks are disabled. Entry views carry their own click listener
                // from createEntryView, so taps still reach TariffClickListener.
                list.setClicksDisabled(true);

                list.setAdapter(adapter);
            }

            // Show connection info
            ConnectionView con = rootView
                    .findViewById(R.id.connection_detail_head);
            // The connection header is hidden for location-based screens.
            ViewUtils.setVisibleOrGone(con, this.connection != null);
            if (this.connection != null && con != null)
            {
                con.setConnection(this.connectionRequest, this.connection);
            }

            // Show location info
            this.locationView = rootView
                    .findViewById(R.id.location_head);
            // The location header stays in its layout state when no location was given.
            if (this.locationView != null && this.location != null)
            {
                StopItemViewModel vm = new StopItemViewModel(getContext(), this.location);
                locationView.setVisibility(View.VISIBLE);
                locationView.setViewModel(vm);

                TimedRequestProvider timedRequestListener = new TimedRequestProvider(getContext());
                // The listener writes the fix into vm and then redraws locationView.
                timedRequestListener.sendRequest(new TariffLocationListener(this, vm));
            }
            this.rootView = rootView;
        }
        else
        {
            // The cached view may still be attached to an earlier container. Android rejects
            // adding a view that already has a parent, so it is detached first.
            if (this.rootView.getParent() != null)
            {
                ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
            }
        }

        return this.rootView;
    }
}
