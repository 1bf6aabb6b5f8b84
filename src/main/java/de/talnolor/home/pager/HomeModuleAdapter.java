/*
 * Turns an ordered list of home screen module entries into one configured view per entry and
 * serves those views, in entry order, to a CustomListAdapter-based list. Each view is built for
 * its module type and given the app host. Where its type needs them, it also gets the hosting
 * fragment or the activity host, plus the entry's caption and tracking name. The dispatch methods
 * fan host lifecycle, location and connection events out to the views. Some events go to every
 * view, others only to views implementing the matching callback interface. populateModules can be
 * called again to rebuild the whole set.
 */
package de.talnolor.home.pager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.app.ActivityHost;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.home.HomeModuleEntry;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.home.view.HomeModuleActiveConnectionView;
import de.talnolor.home.view.HomeModuleConnectionRequestView;
import de.talnolor.home.view.HomeModuleCustomerLinkView;
import de.talnolor.home.view.HomeModuleDashboardView;
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView;
import de.talnolor.home.view.HomeModuleMapView;
import de.talnolor.home.view.HomeModuleNearbyDeparturesView;
import de.talnolor.home.view.HomeModuleNearbyPoiView;
import de.talnolor.home.view.HomeModuleOneFieldSearchView;
import de.talnolor.home.view.HomeModuleOperatingSituationAndConstructionsView;
import de.talnolor.home.view.HomeModulePlannedConnectionsView;
import de.talnolor.home.view.HomeModuleRssTabsView;
import de.talnolor.home.view.HomeModuleRssView;
import de.talnolor.home.view.HomeModuleShortcutsView;
import de.talnolor.home.view.HomeModuleSimpleSearchView;
import de.talnolor.home.view.HomeModuleTakeMeResultView;
import de.talnolor.home.view.HomeModuleTakeMeView;
import de.talnolor.home.view.HomeModuleTicketLinkListView;
import de.talnolor.home.view.HomeModuleView;
import de.talnolor.home.view.FragmentManagerListener;
import de.talnolor.home.view.Refreshable;
import de.talnolor.home.view.LocationCallback;
import de.talnolor.home.view.LocationResult2;
import de.talnolor.home.view.ConnectionCallback;
import de.talnolor.home.view.Reloadable;
import de.talnolor.home.view.DataChangeListener;
import de.talnolor.location2.LocationFix;
import de.talnolor.ui.adapter.CustomListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeModuleAdapter extends CustomListAdapter {

    /**
     * Rebuilt by populateModules. Position i holds the view for entry i, because entries are
     * visited in order and every HomeModuleType constant has a case below.
     */
    private List<HomeModuleView> views;
    private AppHost app;
    /**
     * Passed to the connection request, planned connections, simple search and dashboard views, in
     * addition to the app.
     */
    private HomeScreenFragment moduleListener;

    @NonNull
    private final ActivityHost activityHost;

    /**
     * The fields are assigned before populateModules because the module views are built from app,
     * moduleListener and activityHost.
     */
    public HomeModuleAdapter(AppHost app, @NonNull ActivityHost activityHost, List<HomeModuleEntry> moduleEntries, HomeScreenFragment moduleListener) {
        this.app = app;
        this.moduleListener = moduleListener;
        this.activityHost = activityHost;
        populateModules(moduleEntries);
    }

    public void populateModules(List<HomeModuleEntry> moduleEntries) {
        // A fresh list replaces the old one, so views built earlier are no longer served or
        // reached by any dispatch call. A null entry list leaves the new list empty.
        views = new ArrayList<>();
        if (moduleEntries != null) {
            for (HomeModuleEntry homeModuleEntry : moduleEntries) {
                HomeModuleView view;
                // The switch has no default, so an entry reaches the list only through a case.
                switch (homeModuleEntry.getType()) {
                    case TAKE_ME:
                        // Most cases follow one pattern: create the view with the app context,
                        // attach the host objects it needs, set caption and tracking name from the
                        // entry, then add the view.
                        HomeModuleTakeMeView takeMeView = new HomeModuleTakeMeView(app.getContext());
                        takeMeView.setApplication(app);
                        takeMeView.setCaption(homeModuleEntry.getCaption());
                        takeMeView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = takeMeView;
                        views.add(view);
                        break;
                    case MAP:
                        HomeModuleMapView mapView = new HomeModuleMapView(app.getContext());
                        mapView.setApp(app);
                        mapView.setCaption(homeModuleEntry.getCaption());
                        mapView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = mapView;
                        views.add(view);
                        break;
                    case CUSTOMER_LINK:
                        HomeModuleCustomerLinkView customerLinkView = new HomeModuleCustomerLinkView(app.getContext());
                        customerLinkView.setListener(app);
                        customerLinkView.setCaption(homeModuleEntry.getCaption());
                        customerLinkView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = customerLinkView;
                        views.add(view);
                        break;
                    case NEARBY_DEPARTURES:
                        HomeModuleNearbyDeparturesView nearbyDeparturesView = new HomeModuleNearbyDeparturesView(app.getContext());
                        nearbyDeparturesView.setApp(app);
                        nearbyDeparturesView.setCaption(homeModuleEntry.getCaption());
                        nearbyDeparturesView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = nearbyDeparturesView;
                        views.add(view);
                        break;
                    case FAVORITE_CONNECTIONS:
                        HomeModuleFavoriteConnectionsView favoriteConnectionsView = new HomeModuleFavoriteConnectionsView(app.getContext());
                        favoriteConnectionsView.setup(app);
                        favoriteConnectionsView.setCaption(homeModuleEntry.getCaption());
                        favoriteConnectionsView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = favoriteConnectionsView;
                        views.add(view);
                        break;
                    case CONNECTION_REQUEST:
                        HomeModuleConnectionRequestView connectionRequestView = new HomeModuleConnectionRequestView(app.getContext());
                        // This view receives both the app and the hosting fragment as listeners.
                        connectionRequestView.setListeners(app, moduleListener);
                        connectionRequestView.setCaption(homeModuleEntry.getCaption());
                        connectionRequestView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = connectionRequestView;
                        views.add(view);
                        break;
                    case PLANNED_CONNECTIONS:
                        HomeModulePlannedConnectionsView plannedConnectionsView = new HomeModulePlannedConnectionsView(app.getContext());
                        plannedConnectionsView.setup(app, moduleListener);
                        plannedConnectionsView.setCaption(homeModuleEntry.getCaption());
                        plannedConnectionsView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = plannedConnectionsView;
                        views.add(view);
                        break;
                    case ONE_FIELD_SEARCH:
                        HomeModuleOneFieldSearchView oneFieldSearchView = new HomeModuleOneFieldSearchView(app.getContext());
                        // The one-field search module is the only one given the activity host.
                        oneFieldSearchView.setup(app, activityHost);
                        oneFieldSearchView.setCaption(homeModuleEntry.getCaption());
                        oneFieldSearchView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = oneFieldSearchView;
                        views.add(view);
                        break;
                    case TICKET_LINK_LIST:
                        HomeModuleTicketLinkListView ticketLinkListView = new HomeModuleTicketLinkListView(app.getContext());
                        ticketLinkListView.setApplication(app);
                        ticketLinkListView.setCaption(homeModuleEntry.getCaption());
                        ticketLinkListView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = ticketLinkListView;
                        views.add(view);
                        break;
                    case SIMPLE_SEARCH:
                        HomeModuleSimpleSearchView simpleSearchView = new HomeModuleSimpleSearchView(app.getContext());
                        simpleSearchView.setup(app, moduleListener);
                        simpleSearchView.setCaption(homeModuleEntry.getCaption());
                        simpleSearchView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = simpleSearchView;
                        views.add(view);
                        break;
                    case TAKE_ME_RESULTS:
                        HomeModuleTakeMeResultView takeMeResultView = new HomeModuleTakeMeResultView(app.getContext());
                        takeMeResultView.setCaption(homeModuleEntry.getCaption());
                        takeMeResultView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        takeMeResultView.setApplication(app);
                        view = takeMeResultView;
                        views.add(view);
                        break;
                    case ACTIVE_CONNECTION:
                        HomeModuleActiveConnectionView activeConnectionView = new HomeModuleActiveConnectionView(app.getContext());
                        activeConnectionView.setCaption(homeModuleEntry.getCaption());
                        activeConnectionView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        activeConnectionView.setConnectionListener(app);
                        view = activeConnectionView;
                        views.add(view);
                        break;
                    case DASHBOARD:
                        HomeModuleDashboardView dashboardView = new HomeModuleDashboardView(app.getContext());
                        dashboardView.setNavigation(moduleListener, app);
                        dashboardView.setCaption(homeModuleEntry.getCaption());
                        dashboardView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = dashboardView;
                        views.add(view);
                        break;
                    case SHORTCUTS:
                        HomeModuleShortcutsView shortcutsView = new HomeModuleShortcutsView(app.getContext());
                        // The shortcuts module gets a tracking name but no caption.
                        shortcutsView.setNavigationApp(app);
                        shortcutsView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = shortcutsView;
                        views.add(view);
                        break;
                    case RSS_TABS:
                        HomeModuleRssTabsView rssView = new HomeModuleRssTabsView(app.getContext());
                        rssView.setApplication(app);
                        rssView.setCaption(homeModuleEntry.getCaption());
                        rssView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        view = rssView;
                        views.add(view);
                        break;
                    case RSS_0:
                        // 加载配置文件当中的内容
                        view = createRssModule(app, 0);
                        // Only the tracking name comes from the entry. The feed title is taken
                        // from the config in createRssModule; RSS_1 to RSS_3 below differ only in
                        // the slot number.
                        view.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        views.add(view);
                        break;
                    case RSS_1:
                        view = createRssModule(app, 1);
                        view.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        views.add(view);
                        break;
                    case RSS_2:
                        view = createRssModule(app, 2);
                        view.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        views.add(view);
                        break;
                    case RSS_3:
                        view = createRssModule(app, 3);
                        view.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        views.add(view);
                        break;
                    case POIS_NEARBY:
                        HomeModuleNearbyPoiView nearbyPoiView = new HomeModuleNearbyPoiView(app.getContext());
                        nearbyPoiView.setCaption(homeModuleEntry.getCaption());
                        nearbyPoiView.setModuleTrackingName(homeModuleEntry.getTrackingName());
                        nearbyPoiView.setApp(app);
                        view = nearbyPoiView;
                        views.add(view);
                        break;
                    case RSS_OPERATING_SITUATION_AND_CONSTRUCTIONS:
                        HomeModuleOperatingSituationAndConstructionsView operatingSituationAndConstructionsView = new HomeModuleOperatingSituationAndConstructionsView(app.getContext());
                        // This module gets only the app; neither caption nor tracking name is set
                        // from the entry.
                        operatingSituationAndConstructionsView.setApplication(app);
                        view = operatingSituationAndConstructionsView;
                        views.add(view);
                        break;
                }
            }
        }
        // refresh is inherited from CustomListAdapter and is called only after views holds the new
        // set.
        refresh();
    }

    // Creates the RSS module configured under HOME_MODULE_RSS_FEED_<nr>
    public static HomeModuleRssView createRssModule(AppHost app, int nr) {
        return createRssModule(app, nr, true);
    }

    /**
     * Always returns a new view. A feed is loaded only when the flag HOME_MODULE_RSS_FEED_<nr> is
     * set and the same key holds a string array with at least two items; otherwise the view has no
     * feed. For nr 2, both lookups use HOME_MODULE_RSS_FEED_2.
     */
    public static HomeModuleRssView createRssModule(AppHost app, int nr, boolean fit) {
        Context ctx = app.getContext();
        AppConfig2 appConfig = AppConfig2.getInstance3();

        HomeModuleRssView rssModule = new HomeModuleRssView(ctx);
        if (appConfig.getFlag("HOME_MODULE_RSS_FEED_" + nr)) {

            String[] items = appConfig.getStringArray("HOME_MODULE_RSS_FEED_" + nr, null);
            if (items != null && items.length > 1) {
                // items[0] is used as the feed URL and items[1] as the name of a string resource;
                // any further items are ignored.
                String url = items[0];
                // getIdentifier returns 0 when the app package has no string resource of that
                // name, and that 0 is passed on as the title.
                int title = ctx.getResources().getIdentifier(items[1], "string", ctx.getPackageName());
                rssModule.loadFeed(app, url, title, fit);
            }
        }
        return rssModule;

    }

    @Override
    public int getCount() {
        // Relies on views having been built, which the constructor ensures by calling
        // populateModules.
        return views.size();
    }

    @Override
    public View getFooterView(ViewGroup viewGroup) {
        // No footer view is supplied for the module list.
        return null;
    }

    @Override
    public View getView(int i, ViewGroup viewGroup) {
        // i must lie in 0..getCount()-1; the view returned is the one built for entry i.
        return views.get(i);
    }

    /**
     * Views that do not implement DataChangeListener are skipped; the rest get onDataChanged.
     */
    public void dispatchStop() {
        for (View view : views) {
            if (view instanceof DataChangeListener) {
                ((DataChangeListener) view).onDataChanged();
            }
        }
    }

    /**
     * Only views that exist now receive the manager. After populateModules builds a new set, call
     * this again so the new views get it.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        for (View view : views) {
            if (view instanceof FragmentManagerListener) {
                ((FragmentManagerListener) view).setFragmentManager(fragmentManager);
            }
        }
    }

    /**
     * Location, result level and force flag go unchanged to each LocationCallback view, in list
     * order; the adapter itself does not read them.
     */
    public void dispatchLocationFound(LocationFix location, LocationResult2 resultLevel, boolean force) {
        for (View view : views) {
            if (view instanceof LocationCallback) {
                ((LocationCallback) view).onLocationFound(location, resultLevel, force);
            }
        }
    }

    /**
     * Every ConnectionCallback view gets the same request and flags; all other views are skipped.
     */
    public void dispatchConnectionSelected(ConnectionRequest request, boolean forward, boolean ignoreMarked) {
        for (View view : views) {
            if (view instanceof ConnectionCallback) {
                ((ConnectionCallback) view).onConnectionSelected(request, forward, ignoreMarked);
            }
        }
    }

    /**
     * Resuming maps to reload on views implementing Reloadable.
     */
    public void dispatchResume() {
        for (View view : views) {
            if (view instanceof Reloadable) {
                ((Reloadable) view).reload();
            }
        }
    }

    /**
     * Only Refreshable views are refreshed; this is separate from the inherited refresh that
     * populateModules calls.
     */
    public void dispatchRefresh() {
        for (View view : views) {
            if (view instanceof Refreshable) {
                ((Refreshable) view).refresh();
            }
        }
    }

    /**
     * Unlike the interface-based dispatches, this method and the next two reach every view through
     * HomeModuleView methods; here each view gets onHide.
     */
    public void dispatchDestroy() {
        int size = views.size();
        for (int i = 0; i < size; i++) {
            HomeModuleView view = views.get(i);
            view.onHide();
        }
    }

    /**
     * Each view gets onShow, in list order.
     */
    public void dispatchStart() {
        int size = views.size();

        for (int i = 0; i < size; i++) {
            HomeModuleView view = views.get(i);

            view.onShow();
        }
    }

    /**
     * Each view gets onDestroy on this call.
     */
    public void dispatchPause() {
        int size = views.size();

        for (int i = 0; i < size; i++) {
            HomeModuleView view = views.get(i);

            view.onDestroy();
        }
    }
}
