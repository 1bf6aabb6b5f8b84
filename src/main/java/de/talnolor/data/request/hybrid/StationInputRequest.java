/*
 * Checks station board input before and after the inherited location search. Without a start
 * location the search fails at once with INPUT_INCOMPLETE_STATION. After the search, a start
 * location whose display name equals that of any possible destination fails with INPUT_EQUIVALENT;
 * otherwise the base finish runs.
 */
package de.talnolor.data.request.hybrid;

import android.app.Activity;

import de.talnolor.app.FragmentStackManager;
import de.talnolor.app.permission.PermissionRequestHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.LocationSearchTask;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.fragments.TalnolorFragment;

public class StationInputRequest extends LocationSearchTask {
    public StationInputRequest(Activity context, FragmentStackManager stackManager, PermissionRequestHost permissionHost, StationBoardRequest request, SearchResultListener callback, TalnolorFragment resultListener, String method) {
        super(context, stackManager, permissionHost, request, callback, resultListener, method);
    }

    @Override
    protected void execute() {
        if (request.getStartLocation() == null) {
            callback.onFailed(request, SearchResult.INPUT_INCOMPLETE_STATION, null);
            return;
        }
        super.execute();
    }

    @Override
    protected void finish() {
        // fail if the station equals one of the possible destinations
        String target = request.getStartLocation().getDisplayName();
        // The request is cast to StationBoardRequest, so this task only works with that request
        // type.
        Location2[] possibleDestinations = ((StationBoardRequest) request).getPossibleDestinations();
        boolean notDone = false;

        if (possibleDestinations != null) {
            for (Location2 possible : possibleDestinations) {
                // Matching uses display names only, and with no possible destinations the check
                // always passes.
                if (target.equals(possible.getDisplayName())) {
                    notDone = true;
                    break;
                }
            }
        }

        if (notDone) {
            callback.onFailed(request, SearchResult.INPUT_EQUIVALENT, null);
        } else {
            super.finish();
        }
    }
}
