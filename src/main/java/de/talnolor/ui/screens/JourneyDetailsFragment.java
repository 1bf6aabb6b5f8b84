package de.talnolor.ui.screens;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.hci.Journey;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.hint.AbstractMapLayer;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.net.DefaultTaskFactory;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.ui.view.JourneyDetailsImageView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ViewUtils;

/**
 * A fragment which shows a selected journey.
 * This Screen displays basic information of a train and the journey itself.
 * It also handles the map.
 */
public class JourneyDetailsFragment extends TalnolorFragment {

    protected Connection journey;
    boolean animated;
    boolean showingMap;
    BasicMapScreen mapScreen;
    ProductSignetView lineNameView;
    ImageView productIconView;
    TextView directionView;
    JourneyDetailsImageView journeyImageView;
    View takeAsMyTrainButton;
    View offlineTextView;
    TalnolorFragment parentScreen;
    private AbstractMapLayer mapOverlay;
    private ViewGroup rootView;
    /**
     * Renders the stop list. Created in the constructor with this fragment and the action menu.
     */
    JourneyDetailsContentFragment presenter;
    private JourneyActionMenu callbacks;
    public JourneyDetailsFragment(AppHost app, TalnolorFragment parentScreen, Connection journey, @Nullable Leg selectedLeg) {
        super(app);
        this.parentScreen = parentScreen;
        this.journey = journey;

        this.callbacks = new JourneyActionMenu(this);
        this.presenter = new JourneyDetailsContentFragment(app, journey, selectedLeg, this, callbacks);
        // Stop clicks are routed through createItemClickListener(), so subclasses can change them.
        this.presenter.setListener(createItemClickListener());
        setActionListener(callbacks);
        setTitle(getContext().getString(R.string.haf_title_journey_details));

    }

    /**
     * Factory for the stop click listener. Override it to change what a stop click does.
     */
    @NonNull
    protected OnJourneyItemClickListener createItemClickListener() {
        return new StopClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached. Later calls reuse it, so loading starts only on the
        // first creation.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_journey_details, container, false);

            lineNameView = (ProductSignetView) rootView.findViewById(R.id.text_line_name);
            productIconView = (ImageView) rootView.findViewById(R.id.image_product_icon);
            directionView = (TextView) rootView.findViewById(R.id.text_direction);
            journeyImageView = (JourneyDetailsImageView) rootView.findViewById(R.id.view_journey_details_image);
            takeAsMyTrainButton = rootView.findViewById(R.id.button_journey_details_take_as_my_train);
            offlineTextView = rootView.findViewById(R.id.text_offline);
            bindMyTrainButton();

            setImageVisible(false);
            // Without realtime data the journey is loaded. With it, only an update is scheduled. A
            // null journey just shows the loading state.
            if (journey != null) {
                if (!journey.hasRealtime()) {
                    loadJourneyFromNetwork();
                } else {
                    scheduleJourneyUpdate();
                }
            } else {
                presenter.setLoading();
            }
        }

        // Restores whichever child was last shown, the map or the details list.
        if (showingMap) {
            callbacks.openMap();
        } else {
            showFragment(presenter, false);
        }

        return rootView;
    }

    /**
     * Attach the click listener to the take as my train button.
     */
    private void bindMyTrainButton() {
        if (takeAsMyTrainButton != null) {
            takeAsMyTrainButton.setOnClickListener(new MyTrainClickListener(this));
        }
    }

    /**
     * Show or hide the journey image
     *
     * @param visible true to show the image
     */
    void setImageVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(journeyImageView, visible);
    }

    /**
     * Load the journey details; HCI journeys fetch their details, otherwise the presenter reloads
     */
    private void loadJourneyFromNetwork() {
        // HCI journeys fetch their details with a callback. Other connection types are reloaded by
        // the presenter.
        if (journey instanceof Journey) {
            presenter.setLoading();
            ((Journey) journey).fetchDetails(DefaultTaskFactory.getInstance(getContext()), new ConnectionLoadListener(this));
        } else {
            presenter.reload();
        }
    }

    @Override
    public void applyPendingStyle() {
        // Runs each time the style is applied. It tracks the screen, schedules an icon update and
        // unblocks the map command.
        super.applyPendingStyle();
        TrackingManager.trackScreen(getActivity(), "route-details");
        scheduleRouteUpdate();
        callbacks.setMapCommandBlocked(false);
    }

    @Override
    public boolean handleMapScreen(BasicMapScreen mapScreen) {
        // Returns false without a journey. Any earlier overlay is removed before a new marker is
        // added, so repeated calls do not stack markers.
        if (journey == null) {
            return false;
        }

        if (mapOverlay != null) {
            mapScreen.removeOverlayItemFromMap(mapOverlay);
        }

        if (journey.hasRealtime()) {
            mapOverlay = mapScreen.addConnection(journey);
            mapScreen.zoomToOverlayItem(mapOverlay, true);
        }

        return mapOverlay != null;
    }

    @Override
    public void onMapScreenChanged(BasicMapScreen newScreen) {
        // The overlay is removed from the new screen before it is handed to the base class.
        if (mapOverlay != null) {
            newScreen.removeOverlayItemFromMap(mapOverlay);
        }
        super.onMapScreenChanged(newScreen);
    }

    /**
     * Posted to the main thread because it updates views.
     */
    final void scheduleRouteUpdate() {
        postOnMainThread(new ProductIconUpdater(this));
    }

    final void scheduleJourneyUpdate() {
        postOnMainThread(new ProductTextUpdater(this));
    }

    /**
     * Load the fragment into the fragment slot
     *
     * @param fragment the new fragment to show
     * @param animated if true the transition will be animated
     */
    void showFragment(Fragment fragment, boolean animated) {
        // Replaces whatever occupies the fragment slot.
        FragmentTransaction t = getChildFragmentManager().beginTransaction();

        if (animated) {
            t.setCustomAnimations(R.anim.haf_fade_in, R.anim.haf_fade_out);
        }

        t.replace(R.id.fragment_journeydetails, fragment).commit();
        this.animated = animated;
        // Recorded so onCreateView can restore the map.
        this.showingMap = fragment instanceof BasicMapScreen;

        // Without animation the actions update at once.
        if (!this.animated) {
            callbacks.updateActions();
        }
    }

    /**
     * load the image into journeyImageView
     *
     * @param url address of the loaded image
     */
    void loadImage(String url) {
        // The callback is set before loading starts, so an immediate result is still reported.
        journeyImageView.setImageLoadingCallback(new RefreshListener(this));
        journeyImageView.loadImage(url);
    }

    /**
     * Whether the take as my train option is shown: it has to be enabled by configuration,
     * the journey needs realtime data and the train info has to be loaded.
     *
     * @return true if the view is shown
     */
    protected boolean shouldShowTakeAsMyTrain() {
        //default value
        if (AppConfig2.getInstance3().getString("TRAININFO_SHOW_TAKE_AS_MY_TRAIN", "0").equals("0")) {
            return false;
        }
        //connection has to have realtime
        if (!journey.hasRealtime()) {
            return false;
        }
        //if trainInfo is not loaded yet
        return journey.getJourney().getStart() != null;
    }

    /**
     * True when there is a journey that can be loaded again, so pull-to-refresh is offered.
     */
    boolean isDataReady() {
        return journey != null;
    }

    /**
     * True when the journey can be refreshed in place: the view exists and a journey is set.
     */
    boolean isReady() {
        return rootView != null && isDataReady();
    }

    boolean canRefresh() {
        // True only with a journey that lacks realtime data, lacks train info or does not use
        // offline data, and only when not in offline mode.
        if (journey != null && (!journey.hasRealtime() || journey.getJourney().getStart() == null || !AppConfig2.getInstance3().isOfflineDataUsed())) {
            return AppConfig2.getInstance3().isNotOfflineMode();
        }
        return false;
    }

    /**
     * This method determine the context of the train
     *
     * @param leg the current leg
     * @return the requestContext which is used for the request menu
     */
    @Nullable
    TalnolorDateTime getRequestContext(Leg leg) {
        // Prefers arrival times, then departure times. Either value of -1 means absent.
        // Example: arrival -1, departure 615 gives 615.
        int time = leg.getArrivalTime() > -1 ? leg.getArrivalTime() : (leg.getDepartureTime() > -1 ? leg.getDepartureTime() : -1);

        if (time <= -1) {
            // With no time, the config decides between null and a new TalnolorDateTime. The default
            // is true, which gives null.
            return AppConfig2.getInstance3().getBoolean("REQUEST_NOW_SETS_NOW_MODE", true) ? null : new TalnolorDateTime();
        }

        TalnolorDateTime date = null;
        TalnolorDateTime trainInfo = journey.getJourney().getStart();
        if (trainInfo != null) {
            // Combines the train info's day count with the leg's minutes. Returns null without
            // train info.
            date = new TalnolorDateTime(trainInfo.getDaysSince1980(), time);
        }
        return date;
    }

}
