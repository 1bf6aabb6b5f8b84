/*
 * Screen with details of one location: notes, connection-search and share buttons, a list of
 * offline maps, a departures button, the product group list, tariffs and an embedded map. setModel
 * must come before attaching; onAttach sets up the action launcher and map adapter, and the first
 * onCreateView inflates the content, binds LiveData from the model's controllers and asks the
 * launcher to open the details. Later onCreateView calls reuse the content view and only remove it
 * from its old parent. The map shows once mapScreen is set and is skipped while
 * ContextUtils.trackingFlag is set. Tracking fires on resume when this fragment is its own primary
 * target, otherwise when it becomes visible.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.LiveDataFragment;
import de.talnolor.location.StationBoardViewModel;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;

public class LocationInfoFragment extends LiveDataFragment {
    /**
     * Source of all bound LiveData; onCreateView uses it without a null check, so it must be set
     * first.
     */
    StationBoardViewModel screenModel;

    private ViewGroup contentView;

    /**
     * Set elsewhere in the package; while null, onResume starts a PreviewDelayTask and
     * onCreateView skips showMap.
     */
    BasicMapScreen mapScreen;
    LineListAdapter productAdapter;
    LocationMapListAdapter mapAdapter;
    /**
     * primaryTarget decides where tracking happens, see onResume and setUserVisibleHint.
     */
    TalnolorFragment primaryTarget;
    TalnolorFragment secondaryTarget;
    /**
     * Overlay added in attachMap and removed again by detachMap.
     */
    private AbstractMapLayer mapLayer;
    /**
     * Set true before observers are bound and false in onDestroyView.
     */
    boolean viewCreated = false;

    /**
     * Sets the view model. Must be called before the fragment is attached.
     *
     * @param model the view model
     */
    public void setModel(StationBoardViewModel model) {
        // A non-null context means the fragment is attached, which is too late for a new model.
        if (getContext() != null) {
            throw new IllegalStateException("screen is already added");
        }
        this.screenModel = model;
    }

    /**
     * Set the targets for navigation to other screens.
     *
     * @param primary the primary target, or null to use this fragment
     */
    public void setTargets(TalnolorFragment primary, TalnolorFragment secondary) {
        // A null primary becomes this fragment, which makes onResume do the screen tracking.
        primaryTarget = primary == null ? this : primary;
        secondaryTarget = secondary;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Actions go through a PendingScreenLauncher tied to this fragment, its context and the
        // navigator.
        setActionListener(new PendingScreenLauncher(this, context, requireNavigator()));

        // Starts with an empty list, so the map list has no rows until items are set.
        mapAdapter = new LocationMapListAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content is built once per fragment instance and reused afterwards.
        if (contentView == null) {
            contentView = (ViewGroup)inflater.inflate(R.layout.haf_screen_location_info, container, false);

            TextView note = contentView.findViewById(R.id.text_note);
            if (note != null) {
                note.setText(TextFormatter.getGeneralNotesHtml(getContext()));
            }

            Button asStart = contentView.findViewById(R.id.button_location_as_start);
            // Each button is wired only when present and allowed by configuration; otherwise it is
            // passed to setVisibleOrGone with false.
            if (asStart != null && !AppConfig2.getInstance3().hideConnectionSearchButtons()) {
                // true makes the location the start; the target button passes false.
                asStart.setOnClickListener(new ConnectionSearchClickListener(this, true));
            }
            else {
                ViewUtils.setVisibleOrGone(asStart, false);
            }

            Button asTarget = contentView.findViewById(R.id.button_location_as_target);
            if (asTarget != null && !AppConfig2.getInstance3().hideConnectionSearchButtons()) {
                asTarget.setOnClickListener(new ConnectionSearchClickListener(this, false));
            }
            else {
                ViewUtils.setVisibleOrGone(asTarget, false);
            }

            Button share = contentView.findViewById(R.id.button_location_share);
            if (share != null && AppConfig2.getInstance3().isShareEnabled()) {
                share.setOnClickListener(new DetailsClickListener(this));
            }
            else {
                ViewUtils.setVisibleOrGone(share, false);
            }

            CustomListView mapList = contentView.findViewById(R.id.list_location_maps);
            // mapAdapter is created in onAttach, so it exists here once the fragment is attached.
            if (mapList != null && mapAdapter != null) {
                mapList.setAdapter(mapAdapter);
                mapList.setOnItemClickListener(new ItemClickListener(this));
                mapList.setVisibility(View.VISIBLE);
            }

            // viewCreated must be set before bindLocationHolder() registers observers, since those may deliver
            // values immediately.
            viewCreated = true;
            bindLocationHolder();
            observeTariffs();

            // The model's launcher loads the location details and reports them to this fragment's talnolorContext.
            screenModel.getLauncher().openDetails(talnolorContext);

        }
        else if (contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }

        // Reattaches an existing map screen each time the view is requested.
        if (mapScreen != null) {
            showMap();
        }

        // With the tracking flag set, the map container is hidden; showMap also returns early in
        // that case.
        if(ContextUtils.trackingFlag) {
            hideMap();
        }
        return contentView;
    }

    private void bindLocationHolder(){
        // All location-driven state comes from the model's info controller.
        LocationLiveDataHolder holder = screenModel.getInfoController();

        Button departures = contentView.findViewById(R.id.button_location_departures);
        if (departures != null) {
            departures.setOnClickListener(new RequestNowClickListener(this));
        }
        bindEnabled(departures, holder.getDeparturesEnabled());
        View productContainer = contentView.findViewById(R.id.list_location_products_container);
        bindEnabled(productContainer, holder.getProductsEnabled());


        CustomListView productList = contentView.findViewById(R.id.list_location_products);

        // A new adapter is created on each binding; clicks on lines inside expanded groups go to
        // ItemActionListener.
        productAdapter = new LineListAdapter(getContext(), new ItemActionListener(this));

        // The location LiveData gets several observers, each registered with this fragment as
        // lifecycle owner.
        holder.getLocation().observe(this, new LocationChangeObserver(this));

        holder.getLoading().observe(this, new ToggleObserver(this));

        if (productList != null) {
            // List clicks are disabled; expandable rows handle their own clicks.
            productList.setClicksDisabled(true);
            productList.setAdapter(productAdapter);
        }

        holder.getLocation().observe(this, new StopListObserver(this));

        holder.getLocation().observe(this, new ModeSwitchObserver(this));

    }

    private void observeTariffs() {
        TariffViewModel holder = screenModel.getTariffViewModel();

        CustomListView tariffList = contentView.findViewById(R.id.list_overview_tariff);
        // Visibility flags come from TariffViewModel, which posts them in update.
        bindEnabled(tariffList, holder.getListVisible());
        if (tariffList != null) {
            tariffList.setClicksDisabled(true);
            // Adapters arrive through LiveData and go to TariffAdapterObserver together with the
            // list.
            holder.getTariffData().observe(this, new TariffAdapterObserver(this, tariffList));
        }

        Button showTariff = contentView.findViewById(R.id.button_show_tariff_list);
        bindEnabled(showTariff, holder.getButtonVisible());
        if (showTariff != null) {
            showTariff.setOnClickListener(new TariffClickListener(this));
        }

    }


    private void hideMap(){
        View mapView = contentView.findViewById(R.id.fragment_map);
        if(mapView != null) {
            mapView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void trackInfoScreen() {
        // Sends two events: a fixed screen name, then locationinfo with type station for location
        // type 1 and location otherwise, also when the header data is null.
        TrackingManager.trackScreen(getActivity(), "stationboard-overview-info");

        Location2 location = screenModel.getHeaderData().getValue();
        String type = location != null && location.getType() == 1
                ? "station" : "location";

        TrackingManager.trackScreen(getActivity(), "locationinfo",
                new TrackingParam("type", type));
    }

    final void showMap() {
        // Maps are never shown while the tracking flag is set.
        if (ContextUtils.trackingFlag) {
            return;
        }

        // Detaching first removes the overlay of an earlier attach before the location is added
        // again.
        detachMap(mapScreen);
        attachMap(mapScreen);

        FragmentManager manager = getChildFragmentManager();
        // commitAllowingStateLoss allows the commit after state was saved, and
        // executePendingTransactions applies the replacement right away, before the progress
        // indicator is hidden.
        manager.beginTransaction().disallowAddToBackStack().replace(R.id.fragment_map, mapScreen).commitAllowingStateLoss();
        manager.executePendingTransactions();

        hideProgress();
    }

    private void hideProgress(){
        View progress = contentView.findViewById(R.id.progress_map_init);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // PreviewDelayTask runs on a new background thread, only while no map screen exists and
        // the tracking flag is off.
        if (!ContextUtils.trackingFlag && mapScreen == null) {
            new Thread(new PreviewDelayTask(this)).start();
        }

        // track the screen when this fragment is its own primary target
        if (primaryTarget == this) {
            trackInfoScreen();
        }
    }

    void detachMap(BasicMapScreen map) {
        Location2 location = screenModel.getHeaderData().getValue();
        // Needs both a map and an earlier overlay; the location may be null and is passed on as
        // is.
        if (map != null && mapLayer != null) {
            map.deselectLocation(location);
            map.removeOverlayItemFromMap(mapLayer);
        }
    }

    void attachMap(BasicMapScreen map) {
        Location2 location = screenModel.getHeaderData().getValue();
        if (map != null && location != null) {
            // The returned layer is kept for detachMap and zoomed to with the flag true.
            mapLayer = map.addLocation(location);
            map.selectLocation(location);
            map.zoomToOverlayItem(mapLayer, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Counterpart to onResume: when another fragment is primary, tracking happens when this
        // one becomes visible.
        if (isVisibleToUser && primaryTarget != this) {
            trackInfoScreen();
        }
    }

}
