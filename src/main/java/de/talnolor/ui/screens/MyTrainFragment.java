/*
 * Journey details screen titled my train that replaces the item click behaviour with a popup menu
 * from TrainMenuShower. The menu calls openConnectionRequest, navigateTo or showLocationInfo, and
 * each one builds a request or screen for the clicked leg's location and pushes it onto the
 * navigator. The two request-based paths take their date and time from buildConnectionOptions.
 */
package de.talnolor.ui.screens;

import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Leg;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

public class MyTrainFragment extends JourneyDetailsFragment implements MyTrainMarker {

    public MyTrainFragment(AppHost context, Connection connection) {
        super(context, null, connection, null);
        setTitle(getContext().getString(R.string.haf_nav_title_mytrain));
    }

    @Override // de.talnolor.ui.screens.JourneyDetailsFragment
    @NonNull
    protected OnJourneyItemClickListener createItemClickListener() {
        // Each journey item click opens the menu through TrainMenuShower instead of the superclass
        // behaviour.
        return new TrainMenuShower(this);
    }

    void openConnectionRequest(Leg leg) {
        // The leg location becomes the start, with no destination. The time comes from
        // buildConnectionOptions with isDeparture false.
        ConnectionRequest req = new ConnectionRequest(leg.getLocation(), null, buildConnectionOptions(leg, false));
        ConnectionRequestScreen.openConnectionRequest(requireNavigator(), this.talnolorContext, req, true, 200, false, false);
    }

    void navigateTo(Leg myTrain, boolean isDeparture) {
        // isDeparture picks both the transfer time used for the board and the board direction
        // passed to StationBoardRequest.
        StationBoardRequest request = new StationBoardRequest(myTrain.getLocation(), buildConnectionOptions(myTrain, isDeparture), isDeparture);
        StationTableOverviewFragment screen = StationTableScreenFactory.createScreenFromRequest(getContext(), this, null, request);
        requireNavigator().pushFragmentAt(screen, this, 7);
    }

    void showLocationInfo(Leg myTrain) {
        // The info tab needs no time, so no request is built and the screen is created straight
        // from the leg location.
        StationTableOverviewFragment screen = StationTableScreenFactory.createScreen(getContext(), this, new StationTableTabConfig(TabType.INFO), myTrain.getLocation(), null);
        requireNavigator().pushFragmentAt(screen, this, 7);
    }

    @NonNull
    private TalnolorDateTime buildConnectionOptions(Leg myTrain, boolean isDeparture) {
        TalnolorDateTime now = new TalnolorDateTime();
        int transferTime = ConnectionChecksums.getTransferTime(myTrain, isDeparture);
        if (transferTime < 0) {
            transferTime = now.getHourMinute();
        }
        TalnolorDateTime baseTime = this.journey.getJourney().getStart();
        if (baseTime == null) {
            baseTime = now;
        }
        return new TalnolorDateTime(baseTime.getDaysSince1980(), transferTime);
    }

    @Override // de.talnolor.ui.screens.JourneyDetailsFragment
    protected boolean shouldShowTakeAsMyTrain() {
        // The take-as-my-train option is switched off on this screen.
        return false;
    }
}
