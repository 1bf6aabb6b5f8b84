package de.talnolor.location.departure;

import android.app.Activity;
import android.content.Context;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;

public class RequestLauncher {

    /**
     * Same as startRequestWithOptions with noGPS and refStationForOptions both false.
     */
    public static void startRequest(final Activity activity, final FragmentStackManager stackManager,
            final PermissionRequestHost permissionHost, final StationBoardRequest request, boolean showList) {
        startRequestWithOptions(activity, stackManager, permissionHost, request, showList, false, false);
    }

    /**
     * Hands the fragment a request built from the given one, then either inserts it and starts the
     * search at once, or only replaces the current screen with it.
     */
    public static void startRequestWithOptions(final Activity activity, final FragmentStackManager stackManager,
            final PermissionRequestHost permissionHost, final StationBoardRequest request, boolean showList, boolean noGPS, boolean refStationForOptions) {

        final StationTableRequestFragment showFragment;
        // Reusing the shown fragment keeps its view and state, so only its request changes.
        if (stackManager.getCurrentFragment() instanceof StationTableRequestFragment) {
            showFragment = (StationTableRequestFragment) stackManager.getCurrentFragment();
        } else {
            showFragment = new StationTableRequestFragment();
        }

        StationBoardRequest workRequest = new StationBoardRequest(request);
        // Keeps the date of the fragment's current request instead of the passed one; for a newly
        // created fragment that is whatever its fresh request manager holds.
        if (refStationForOptions) {
            workRequest.setDate(showFragment.copyRequest().getDate());
        }
        showFragment.setRequest(workRequest);

        if (showList) {
            stackManager.insertFragment(showFragment, null, "departure", 12);
            showFragment.startRequest(activity, stackManager, permissionHost, noGPS);
        } else {
            stackManager.replaceFragment(showFragment, null, "departure", 12);
        }
    }

    /**
     * Shows the location tabs without triggering a request
     * @param context Context for screen factory
     * @param stackManager The fragment stack to show the screens on
     * @param request The request to show the location info for
     * @return True if the location tabs were shown, false if they could not be created
     */
    public static boolean showLocationInfo(final Context context, final FragmentStackManager stackManager, final StationBoardRequest request) {
        final StationTableRequestFragment showFragment = new StationTableRequestFragment();
        // The request goes to the fragment only for start location type 1; otherwise the fragment
        // keeps its own request, while the screen factory still gets the passed one.
        if (request.getStartLocation().getType() == 1) {
            showFragment.setRequest(request);
        }

        StationTableOverviewFragment table = StationTableScreenFactory.createScreenFromRequest(context, showFragment, new StationTableTabConfig(TabType.INFO), request);

        // When the factory gives no screen nothing is pushed and the stack stays unchanged;
        // otherwise the request fragment is inserted and the info screen pushed above it.
        if (table != null) {
            stackManager.insertFragment(showFragment, null, "departure", 12);
            stackManager.pushFragmentWithTag(table, showFragment, "departure", 7, true);
            return true;
        }

        return false;
    }

}
