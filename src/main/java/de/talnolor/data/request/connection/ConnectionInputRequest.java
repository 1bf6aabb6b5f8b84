/*
 * Validates a connection request's input before the inherited location search runs. execute
 * reports which end is missing, and fills a missing start or target from a route reconstructed out
 * of the VN parameter before continuing with the search. finish rejects requests where two
 * consecutive named stops are equal. Every rejection goes to the callback with a SearchResult code
 * and stops the request from reaching the superclass.
 */
package de.talnolor.data.request.connection;

import de.talnolor.app.AppHost;
import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;
import de.talnolor.data.request.LocationSearchTask;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.net.ConnectionReconstructor;
import de.talnolor.net.HttpClientFactory;

public class ConnectionInputRequest extends LocationSearchTask {

    public ConnectionInputRequest(AppHost host, ConnectionRequest request, SearchResultListener callback, TalnolorFragment targetFragment, String fragmentTitle) {
        super(host.getActivity(), host.getFragmentStackManager(), host.getPermissionHandler(), request, callback, targetFragment, fragmentTitle);
    }

    @Override
    protected void execute() {
        // A start counts as given by a start location or a train, and a target by a target
        // location or a VN parameter; when both are missing the combined code is reported.
        if (request.getStartLocation() == null && request.getTrain() == null && ((ConnectionRequest) request).getTarget() == null && ((ConnectionRequest) request).getVnParameter() == null) {
            callback.onFailed(request, SearchResult.INPUT_INCOMPLETE_START_TARGET, null);
            return;
        } else if (request.getStartLocation() == null && request.getTrain() == null) {
            callback.onFailed(request, SearchResult.INPUT_INCOMPLETE_START, null);
            return;
        } else if (((ConnectionRequest) request).getTarget() == null && ((ConnectionRequest) request).getVnParameter() == null) {
            callback.onFailed(request, SearchResult.INPUT_INCOMPLETE_TARGET, null);
            return;
        }


        // This is reached only when both ends are covered, so the VN parameter can supply
        // whichever location is still null; for example, with a train but no start, the route's
        // departure becomes the start.
        if ((request.getStartLocation() == null || ((ConnectionRequest) request).getTarget() == null)
                && ((ConnectionRequest) request).getVnParameter() != null) {
            // Reconstruction errors reach the callback through InputCompletionListener; a null
            // route leaves the request as it is, and super.execute still runs.
            Connection2 route = ConnectionReconstructor.reconstruct(activity.getApplicationContext(), ((ConnectionRequest) request),
                    HttpClientFactory.create(activity.getApplicationContext()), new InputCompletionListener(this));
            if (route != null) {
                if (request.getStartLocation() == null) {
                    request.setStartLocation(route.getDeparture().getLocation());
                }
                if (((ConnectionRequest) request).getTarget() == null) {
                    ((ConnectionRequest) request).setTarget(route.getArrival().getLocation());
                }
            }
        }
        super.execute();
    }

    @Override
    protected void finish() {
        // A train, a missing start or an unnamed start makes the comparison begin from an empty
        // string.
        String last = request.getTrain() != null || request.getStartLocation() == null || request.getStartLocation().getDisplayName() == null ? "" : request.getStartLocation().getDisplayName();
        boolean viaIdentical = false;
        Location2 v;
        // Each non-null via is compared with the previous named location and, if it has a name,
        // becomes the new previous one; for example, start "A" with vias "B" and "B" matches on
        // the second via and is rejected as INPUT_EQUIVALENT.
        for (int viaIndex = 0; viaIndex < ((ConnectionRequest) request).getViaCount(); viaIndex++) {
            v = ((ConnectionRequest) request).getViaLocation(viaIndex);
            if (v != null) {
                if (last.equals(v.getDisplayName())) {
                    viaIdentical = true; // previous location equals via?
                }
                if (v.getDisplayName() != null) {
                    last = v.getDisplayName();
                }
            }
        }
        Location2 t = ((ConnectionRequest) request).getTarget();
        // For example, start "A" with no vias and target "A" is rejected.
        if (t != null && last.equals(t.getDisplayName())) {
            viaIdentical = true; // last location equals target?
        }

        if (viaIdentical) {
            callback.onFailed(request, SearchResult.INPUT_EQUIVALENT, null);
        } else {
            super.finish();
        }
    }
}
