/*
 * Collects location results for a trip search into the ConnectionRequest of a ConnectionSource,
 * reading it, changing it and writing it back on each onResult. The mode picks the field: 100
 * start, 200 destination, 300 plus n via n, 400 plus n antivia n, 10000 the stored mode. A result
 * of type 98 starts a LocationRequest2 kept per mode in pendingTasks; a later result of another
 * type for that mode stops it. The stored mode moves between 100 and 200 as start and destination
 * are filled.
 */
package de.talnolor.ui.request;

import android.support.annotation.NonNull;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.SearchLocationListener;
import de.talnolor.data.request.SearchLocationMode;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionSource;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location2.LocationRequest2;
import de.talnolor.utils.SearchTimeHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Handler für die Reiseauskunfts-Request-Parameter.
 */
public class TripRequestHandler implements TripResultHandler {
    private AppHost context;
    private TalnolorFragment host;

    /**
     * When true, onResult never pushes the host back after a result.
     */
    private boolean keepLocation;

    private ConnectionSource connection;
    private final SearchLocationListener resultListener;

    // Hashmap of running tasks. Referenced by their respective target (int)
    private final Map<Integer, LocationRequest2> pendingTasks;
    /**
     * Slot used for results passed with mode 10000.
     */
    private int mode = 100;

    public TripRequestHandler(AppHost context, TalnolorFragment host, ConnectionSource connection) {
        this(context, host, connection, null);
    }

    public TripRequestHandler(AppHost context, TalnolorFragment host, ConnectionSource connection, SearchLocationListener resultListener) {
        this.context = context;
        this.host = host;
        this.connection = connection;
        this.resultListener = resultListener;
        this.pendingTasks = new HashMap<Integer, LocationRequest2>();
    }

    /**
     * Mit {@code true} wird die aktuelle Ansicht nach Auswahl eines Ortes nicht geschlossen.
     */
    public void setKeepLocation(boolean keep) {
        this.keepLocation = keep;
    }

    @Override
    public void onResult(Location2 location, int mode) {
        // close result view
        boolean closeCurrent = !keepLocation;

        /*
         *  Stop a running task for this mode
         */
        synchronized (pendingTasks) {
            // Checked against the mode as passed in, before 10000 is resolved; a non-null result
            // not of type 98 ends that lookup and keeps the current view open.
            if (pendingTasks.containsKey(mode)) {
                if (location != null && location.getType() != 98) {
                    pendingTasks.get(mode).stop();
                    pendingTasks.remove(mode);

                    closeCurrent = false;
                }
            }
        }

        ConnectionRequest request = connection.getRequestParams();

        // Example: a stored mode of 200 gives local mode 200 and stores 100; the branches below
        // then set the stored mode again.
        if (mode == 10000) {
            mode = this.mode;
            setMode(this.mode == 100 ? 200 : 100);
        }

        /*
         *  Source location
         */
        if (mode == 100) {
            Location2 oldLocation = request.getStartLocation();
            request.setStartLocation(location);

            // Vias are removed only when the start really changes, including a change to or from
            // null.
            if ((oldLocation == null && location != null)
                    || (oldLocation != null && location == null)
                    || (oldLocation != null && !oldLocation.equals(location))) {
                removeVias(request);
            }

            // Clears train info and sets mode 100, so setMode(200) must come after it for the next
            // 10000 result to fill the destination.
            fillFromTrip(null, request);

            setMode(200);
            request.setDate(SearchTimeHelper.resolveSearchTime(request.getDate()));
        }

        /*
         *  Destination
         */
        if (mode == 200) {
            Location2 oldTarget = request.getTarget();
            request.setTarget(location);

            if ((oldTarget == null && location != null)
                    || (oldTarget != null && location == null)
                    || (oldTarget != null && !oldTarget.equals(location))) {
                removeVias(request);
            }

            // Train info is dropped only for a non-null result not of type 1.
            if (location != null && location.getType() != 1) {
                fillFromTrip(null, request);
            }

            setMode(100);
            request.setDate(SearchTimeHelper.resolveSearchTime(request.getDate()));
        }

        // Integer division keeps the hundreds: 302 gives 300 and sets via slot 2; 401 sets antivia
        // slot 1.
        int baseMode = (mode / 100) * 100;

        /*
         *  Via
         */
        if (baseMode == 300) {
            request.setViaLocation(mode - 300, location);
        }

        /*
         *  Antivia
         */
        if (baseMode == 400) {
            request.setAntiViaLocation(mode - 400, location);
        }

        connection.setRequestParams(request);

        if (location != null && location.getType() == 98) {
            /*
             * Remove already running tasks for the same mode
             */
            synchronized (pendingTasks) {
                // One lookup per mode: an older task is stopped and replaced by one given this
                // handler and the resolved mode.
                if (pendingTasks.containsKey(mode)) {
                    LocationRequest2 task = pendingTasks.get(mode);
                    task.stop();
                    pendingTasks.remove(mode);
                }

                LocationRequest2 task = new LocationRequest2(context, host, context.getFragmentStackManager().getCurrentStackName(),
                        this, mode);
                pendingTasks.put(mode, task);
                task.start();
            }
        }

        // False when keepLocation is set or a pending lookup was stopped above.
        if (closeCurrent) {
            context.getFragmentStackManager().pushFragmentAt(host, null, 9);
        }

        if (resultListener != null) {
            // Uses the resolved mode: a destination result reports LAST_LOCATION, any other mode
            // ANY.
            resultListener.onModeChanged(mode == 200 ? SearchLocationMode.LAST_LOCATION : SearchLocationMode.ANY);
        }
    }

    private void removeVias(@NonNull ConnectionRequest request) {
        // Off unless the config flag is set; then every via slot below getViaCount is set to null.
        if (AppConfig2.getInstance3().getBoolean("CONN_REQUEST_REMOVE_VIAS_ON_RP_CHANGE", false)) {
            for (int i = 0; i < request.getViaCount(); i++) {
                request.setViaLocation(i, null);
            }
        }
    }

    public void setMode(int newMode) {
        this.mode = newMode;
    }

    public int getMode() {
        return this.mode;
    }

    /**
     * The request is written back only when fillFromTrip returns true; a trip without realtime
     * yields false.
     */
    public boolean applyTrip(Connection trip) {
        ConnectionRequest request = connection.getRequestParams();
        boolean isSuccess = fillFromTrip(trip, request);
        if (isSuccess) {
            connection.setRequestParams(request);
        }
        return isSuccess;
    }

    /**
     * Null trip: clears train info and sets mode 100. A trip with realtime sets train info and a
     * start at its next stop, with mode 200. Any other trip returns false and leaves the request
     * as it was.
     */
    private boolean fillFromTrip(Connection trip, ConnectionRequest request) {
        if (trip == null) {
            request.clearTrainInfo();
            setMode(100);
            return true;
        } else if (trip.hasRealtime()) {
            Journey2 journey = trip.getJourney();
            String index = trip.getOriginName();
            String lineName = trip.getProduct().getName();
            Location2 departure = journey.getLeg(0).getLocation();
            TalnolorDateTime depDateTime = journey.getStart();
            // Last leg's arrival, placed on the departure's day.
            TalnolorDateTime arrTime = TalnolorDateTime.fromDateTimeInt(depDateTime.getDaysSince1980(),
                    journey.getLeg(journey.getLegCount() - 1).getArrivalTime()
            );

            request.setTrainInfo(-1, -1, -1, lineName, index, departure, depDateTime, arrTime);

            // start at the first stop that has not been reached yet
            TalnolorDateTime now = new TalnolorDateTime();
            int findIndex;
            // Checks all legs but the last, skips negative arrival times and stops at the first
            // arrival after now; example: leg 0 past and leg 1 future start the search at leg 1
            // with its arrival. If none is later, findIndex ends at the last leg and arrTime keeps
            // the last value computed.
            for (findIndex = 0; findIndex < journey.getLegCount() - 1; findIndex++) {
                if (journey.getLeg(findIndex).getArrivalTime() < 0) {
                    continue;
                }

                arrTime = TalnolorDateTime.fromDateTimeInt(depDateTime.getDaysSince1980(),
                        journey.getLeg(findIndex).getArrivalTime()
                );

                if (arrTime.getMillis() > now.getMillis()) {
                    break;
                }
            }

            request.setStartLocation(journey.getLeg(findIndex).getLocation());
            request.setDate(arrTime);
            request.setChecked(true);
            request.setJourneyId(null);

            setMode(200);
            return true;
        }
        return false;
    }
}
