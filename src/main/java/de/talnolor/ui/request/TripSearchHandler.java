/*
 * Applies location results to a station board request read from the BoardRequestListener and
 * written back to it. Mode 10000 either starts a history location request at once or, for other
 * locations, falls through to 200, which opens a nearby-locations list given this handler. Mode
 * 100 sets the start location and mode 300 the single possible destination; every path past mode
 * 200 then closes the result view.
 */
package de.talnolor.ui.request;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.data.request.hybrid.BoardRequestListener;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location2.LocationRequest2;
import de.talnolor.ui.history.actions.HistoryNavigation;
import de.talnolor.ui.screens.NearbyLocationsFragment;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.SearchTimeHelper;

public class TripSearchHandler implements TripResultHandler {
    private AppHost context;
    private TalnolorFragment host;

    private final SearchLocationListener listener;

    private BoardRequestListener requestHolder;

    private LocationRequest2 searchTask;

    /**
     * One-shot receiver for a lookup started in mode 100; cleared by each onResult that reaches
     * the write-back.
     */
    private ResultListener callback = null;

    public TripSearchHandler(AppHost context, TalnolorFragment host, BoardRequestListener requestHolder,
                             SearchLocationListener listener) {
        this.context = context;
        this.host = host;
        this.requestHolder = requestHolder;
        this.listener = listener;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(Location2 returnValue, int mode) {
        StationBoardRequest request = requestHolder.getRequestParams();

        if (mode == 10000) {
            // Null, type 1 or multi-station tables enabled: returns right after starting the
            // request, skipping the write-back, the callback reset and the view close below.
            if (returnValue == null || returnValue.getType() == 1
                    || AppConfig2.getInstance3().isMultiStationTableEnabled()) {
                // set source location
                request.setStartLocation(returnValue);
                request.setDate(SearchTimeHelper.resolveSearchTime(request.getDate()));

                HistoryNavigation.startLocationRequest(context.getActivity(), context.getFragmentStackManager(), context.getPermissionHandler(), request);
                return;
            } else {
                mode = 200;
            }
        }

        if (mode == 200) {
            NearbyLocationsFragment fragment = new NearbyLocationsFragment(context, host);
            fragment.setSearchParams(returnValue, this, 100, 2, "");
            // With trackingFlag the fragment goes on top of the stack; otherwise pushFragmentAt
            // places it with the host and 7.
            if (ContextUtils.trackingFlag) {
                context.getFragmentStackManager().pushFragment(fragment);
            } else {
                context.getFragmentStackManager().pushFragmentAt(fragment, host, 7);
            }
            return;
        }

        if (mode == 100) {
            // set source location
            request.setStartLocation(returnValue);
            request.setDate(SearchTimeHelper.resolveSearchTime(request.getDate()));

            if (returnValue != null && returnValue.getType() == 98) {
                // Only one lookup is kept: a running one is stopped first, and the new task is
                // given the one-shot callback if set, otherwise this handler.
                if (searchTask != null) {
                    searchTask.stop();
                }
                searchTask = new LocationRequest2(context, host, context.getFragmentStackManager().getCurrentStackName(),
                        callback != null ? callback : this, mode);
                searchTask.start();
            }
        }

        if (mode == 300) {
            // set destination location
            if (returnValue != null) {
                // One result becomes a one-element array; null clears the possible destinations.
                request.setPossibleDestinations(new Location2[]{returnValue});
            } else {
                request.setPossibleDestinations((Location2[]) null);
            }
        }

        // Cleared after any mode 100 task has already been given it.
        callback = null;

        // write back data
        requestHolder.setRequestParams(request);

        // close result view
        context.getFragmentStackManager().pushFragmentAt(host, null, 9);

        // Only a concrete location, not null and not type 98, switches the listener to
        // LAST_LOCATION.
        if (listener != null && returnValue != null && returnValue.getType() != 98) {
            listener.onModeChanged(SearchLocationMode.LAST_LOCATION);
        }
    }
}
