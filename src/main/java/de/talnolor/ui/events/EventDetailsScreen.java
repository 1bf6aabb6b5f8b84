/*
 * Shows one event's details: its description in a WebView, a button that plans a trip to the
 * event, and a way to see it on a map. show() opens this screen above the current fragment when
 * the tapped view is an EventView. ContextUtils.trackingFlag picks one of two map routes. When it
 * is set, the event layer goes onto the map screen passed in as back fragment, and handleMapScreen
 * and onMapScreenChanged add and remove it. Otherwise a map button pushes a new BasicMapScreen
 * that holds the layer.
 */
package de.talnolor.ui.events;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.JourneyInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

public class EventDetailsScreen extends TalnolorFragment {
    @Nullable
    private BasicMapScreen mapScreen;
    /**
     * The overlay last added to mapScreen, or null; kept so a reattach or a map change removes
     * exactly this layer.
     */
    private AbstractMapLayer mapLayer;

    JourneyInfo event;

    public EventDetailsScreen(AppHost talnolorContext, @Nullable BasicMapScreen backFragment, TalnolorFragment parentScreen, @NonNull JourneyInfo event) {
        super(talnolorContext);

        this.event = event;
        this.mapScreen = backFragment;

        setTitleRes(R.string.haf_title_event_details);
        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, parentScreen));
    }

    public static void show(AppHost context, @Nullable BasicMapScreen backScreen, View view) {
        // Only event rows carry an event, so taps on any other view do nothing.
        if (!(view instanceof EventView)) {
            return;
        }

        // The current fragment is both the parent handed to the action menu and the position where
        // the new screen is pushed.
        EventDetailsScreen screen = new EventDetailsScreen(context,  backScreen, context.getFragmentStackManager().getCurrentFragment(), ((EventView) view).getEvent());
        context.getFragmentStackManager().pushFragmentAt(screen, context.getFragmentStackManager().getCurrentFragment(), 7);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup)inflater.inflate(R.layout.haf_screen_event_details, container, false);

        WebView webView = root.findViewById(R.id.container);
        // The event's description is used as the URL to load, not as page text.
        webView.loadUrl(event.getDescription());
        webView.getSettings().setJavaScriptEnabled(true);


        View searchButton = root.findViewById(R.id.button_search);

        // When config prevents trip search, the button is hidden instead of being left without a
        // listener.
        if (!AppConfig.getInstance().isPreventTripSearchCall()) {
            searchButton.setOnClickListener(new PlanTripClickListener(this));
        } else {
            ViewUtils.setVisibleOrGone(searchButton, false);
        }

        View mapButton = root.findViewById(R.id.detail_map_button);
        // With the flag set, the layer goes onto the existing map screen and the button keeps its
        // layout visibility; otherwise the button is shown and opens a separate map.
        if (ContextUtils.trackingFlag) {
            attachMapLayer();
        } else {
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(new ShowMapClickListener(this));
        }

        return root;
    }

    @Override
    public void applyPendingStyle() {
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "events-details");
    }

    final void planTrip() {
        // Searches from the current position to the event's location, for the event's time, with
        // direct-connection mode off.
        ConnectionRequest req = new ConnectionRequest(LocationUtils.createCurrentPositionLocation(getContext()), event.getLocation(), event.getTime());
        req.setDirectConnection(false);

        ConnectionRequestScreen newRequest = new ConnectionRequestScreen(talnolorContext);
        newRequest.setConnection(req);

        talnolorContext.getFragmentStackManager().replaceFragment(newRequest, null, "connection", 12);
        newRequest.searchNow();
    }

    final void showOnMap() {
        // Each call makes a fresh map screen and replaces any held one, so the layer is attached
        // to the new screen before it is pushed.
        createMapScreen();
        talnolorContext.getFragmentStackManager().pushFragmentAt(mapScreen, this, 7);
        TrackingManager.trackScreen(getActivity(), "events-detailmap");
    }

    private boolean attachMapLayer() {
        // With no map screen nothing can be shown; false tells handleMapScreen that the map was
        // not handled.
        if (mapScreen == null) {
            return false;
        }

        mapScreen.deselectLocation(mapScreen.getSelectedLocation());

        // Taking the previous layer off first keeps repeated calls from stacking duplicate
        // overlays.
        if (mapLayer != null) {
            mapScreen.removeOverlayItemFromMap(mapLayer);
        }

        mapLayer = null;
        if (event != null) {
            EventDataSource dataSource = new EventDataSource(this);
            mapLayer = mapScreen.addJourneyCollection(dataSource);

            mapScreen.showOverlayItem(mapLayer);
        }

        return true;
    }

    private void createMapScreen() {
        mapScreen = new BasicMapScreen(talnolorContext, this);
        mapScreen.setTitleRes(R.string.haf_title_event_details_map);

        attachMapLayer();
    }

    @Override
    public void onMapScreenChanged(BasicMapScreen map) {
        // Only in tracking mode does the layer live on a shared map screen, so only then is it
        // taken off when the map screen changes.
        if (ContextUtils.trackingFlag && mapScreen != null && mapLayer != null) {
            mapScreen.removeOverlayItemFromMap(mapLayer);
        }
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen map) {
        return ContextUtils.trackingFlag && attachMapLayer();
    }
}
