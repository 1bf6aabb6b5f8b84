package de.talnolor.ui.notification.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push.PushSubscriptionFactory;
import de.talnolor.ui.view.ComplexButton;
import de.talnolor.utils.ActionMenu;

/**
 * A fragment for combining different options of a journey into a subscription request.
 */
public class AboBoardingSelectionFragment extends TalnolorFragment {
    TalnolorFragment parentScreen;
    private Connection journey;
    /**
     * Possible boarding stations
     */
    Location2[] boardingStops;

    /**
     * Possible start times for subscription, as array of DateTimes
     */
    TalnolorDateTime[] startTimes;

    /**
     * Possible end times for subscription, as array of DateTimes
     */
    TalnolorDateTime[] endTimes;

    /**
     * chosen departureStation as index of boardingStops
     */
    int departureIndex;

    /**
     * chosen targetStation as index of boardingStops
     */
    int arrivalIndex;

    private boolean hasFixedArrival;

    private ViewGroup rootView;
    private Button acceptButton;
    private TextView trainNameView;
    private ComplexButton departureButton;
    private ComplexButton arrivalButton;

    public AboBoardingSelectionFragment(AppHost host, Connection journey, TalnolorFragment parentScreen, int targetStation) {
        super(host);
        this.journey = journey;
        this.parentScreen = parentScreen;

        // get all possible stations, departures and arrivals
        Journey2 journeyLegs = journey.getJourney();
        // A missing journey gives zero legs, so all three arrays are empty.
        int legCount = journeyLegs != null ? journeyLegs.getLegCount() : 0;
        boardingStops = new Location2[legCount];
        startTimes = new TalnolorDateTime[legCount];
        endTimes = new TalnolorDateTime[legCount];

        for (int i = 0; i < legCount; i++) {
            Leg leg = journeyLegs.getLeg(i);

            boardingStops[i] = leg.getLocation();
            startTimes[i] = TalnolorDateTime.fromDateTimeInt(journeyLegs.getStart().getDaysSince1980(), leg.getDepartureTime());

            int arrivalTime = leg.getArrivalTime();
            // A negative arrival minute count leaves the end time for that leg null.
            endTimes[i] = arrivalTime < 0 ? null : TalnolorDateTime.fromDateTimeInt(journeyLegs.getStart().getDaysSince1980(),
                    arrivalTime);
        }

        // preselect departure and arrival station. If no target station is given, preselect last possible station
        this.departureIndex = 0;
        // Without a target station (negative value) the last entry is preselected; with one, the
        // arrival is fixed and the subscribe screen later returns to parentScreen instead of this
        // fragment.
        this.arrivalIndex = targetStation >= 0 ? targetStation : boardingStops.length - 1;
        this.hasFixedArrival = targetStation >= 0;

        setActionListener(new ActionMenu(talnolorContext.getContext(),
                talnolorContext.getFragmentStackManager(), talnolorContext, this, parentScreen));

        setTitle(getContext().getResources().getString(R.string.haf_deprecated_aboboarding));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(
                R.layout.haf_screen_abo_boarding_selection, container, false);

        this.trainNameView = (TextView) this.rootView.findViewById(R.id.abo_train_name);
        this.acceptButton = (Button) this.rootView.findViewById(R.id.abo_button);
        this.departureButton = (ComplexButton) this.rootView.findViewById(R.id.abo_ab_button);
        this.arrivalButton = (ComplexButton) this.rootView.findViewById(R.id.abo_an_button);

        // With this config flag the departure cannot be changed and stays at index 0.
        if (AppConfig.getInstance().getBoolean("PUSH_ABO_BOARDING_NO_START", false)) {
            this.departureButton.setEnabled(false);
        }

        updateTexts();
        setListeners();

        return rootView;
    }

    private void updateTexts() {
        // set texts
        this.trainNameView.setText(journey.getName3());
        showSelectedStops();
    }

    /**
     * Shows the names of the currently selected departure and arrival entries; both indexes must
     * be inside boardingStops when it has entries. Without entries nothing is shown.
     */
    final void showSelectedStops() {
        if (boardingStops.length == 0) {
            return;
        }
        this.departureButton.setSummaryText(boardingStops[departureIndex].getName());
        this.arrivalButton.setSummaryText(boardingStops[arrivalIndex].getName());
    }

    private void setListeners() {
        // set listeners
        this.departureButton.setOnClickListener(new ChannelPickerClickListener(this));
        this.arrivalButton.setOnClickListener(new TargetDialogClickListener(this));
        this.acceptButton.setOnClickListener(new OpenListClickListener(this));
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    public void finish() {
        // directly show subscribe dialog
        showAboDialog();
    }

    /**
     * show a dialog to configure the use of this request
     */
    final void showAboDialog() {
        if (boardingStops.length == 0) {
            return;
        }
        // The factory receives the parallel arrays, which share the same index as boardingStops.
        ConnectionOptions channelSubscription = PushSubscriptionFactory.createJourneySubscription(this.getContext(), this.journey,
                this.boardingStops, this.departureIndex, this.arrivalIndex, this.startTimes,
                this.endTimes);


        PushSubscribeScreen subscribeScreen;
        subscribeScreen = new PushSubscribeScreen(talnolorContext, channelSubscription, true,
                hasFixedArrival ? parentScreen : this, new OpenGlobalMessagesTask(this));

        talnolorContext.getFragmentStackManager().pushFragmentAt(subscribeScreen,
                hasFixedArrival ? parentScreen : this, 7);

    }
}
