/*
 * Starts a trip search from the current position to the saved home location. Without a saved home,
 * it first pushes a location search that is titled for choosing home and has no close option; its
 * HomeSelectedListener saves the choice and calls applyHomeConnection again. With a home, it takes
 * the planner's current request, sets the current position as start and home as target, clears the
 * date, hands the request back and searches at once.
 */
package de.talnolor.app;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.utils.LocationUtils;

public class HomeConnectionHelper {

    ConnectionRequestScreen planner;
    private AppHost host;

    public HomeConnectionHelper(AppHost host, ConnectionRequestScreen planner) {
        this.host = host;
        this.planner = planner;
    }

    public void applyHomeConnection() {
        Location2 home = AppPreferences.getInstance().getHome();
        if (home == null) {
            String title = host.getContext().getString(R.string.haf_title_home_select);
            LocationSearchFragment fragment = new LocationSearchBuilder(host.getContext(), planner, new HomeSelectedListener(this))
                    .setCloseEnabled(false)
                    .build();
            fragment.setTitle(title);
            host.getFragmentStackManager().pushFragmentAt(fragment, null, 7);
        } else {
            ConnectionRequest request = planner.buildConnectionRequest();
            request.setStartLocation(LocationUtils.createCurrentPositionLocation(host.getContext()));
            request.setTarget(home);
            // The cast picks the TalnolorDateTime overload of setDate for the null argument.
            request.setDate((TalnolorDateTime) null);
            planner.setConnection(request);
            planner.searchNow();
        }
    }

}
