/*
 * When a request profile is picked from the list, marks it active and builds a fresh
 * ConnectionRequest for the planner. Start, target, travel profile and routing mode are always
 * carried over from the current request. A profile adds its stored parameters, and a null profile
 * leaves only what was carried over.
 */
package de.talnolor.ui.planner.options;

import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.screens.ProfileSelectionListener;

/**
 * Callback applying a selected request profile to the connection request.
 */
class ConnectionCallback implements ProfileSelectionListener {

    final ShowConnectionDialogListener parent;

    ConnectionCallback(ShowConnectionDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onProfileSelected(RequestProfile profile) {
        RequestProfileManager rpManager = new RequestProfileManager();
        // setActive is called even with null, before the new request is built.
        rpManager.setActive(profile);
        ConnectionRequest request;
        // The profile's parameters form the base, and the current start and target then overwrite
        // them, so picking a profile never changes where the trip goes.
        if (profile != null) {
            request = new ConnectionRequest(profile.getRequestParams());
            request.setStartLocation(parent.planner.request.getStartLocation());
            request.setTarget(parent.planner.request.getTarget());
            request.setTravelProfile(parent.planner.request.getTravelProfile());
            request.setRoutingMode(parent.planner.request.getRoutingMode());
        } else {
            // With no profile, the request is built directly from the current start and target.
            request = new ConnectionRequest(parent.planner.request.getStartLocation(), parent.planner.request.getTarget(), null);
            request.setTravelProfile(parent.planner.request.getTravelProfile());
            request.setRoutingMode(parent.planner.request.getRoutingMode());
        }

        parent.planner.setRequestParams(request);
        // After the request is replaced, the planner's own UI context is pushed back onto the
        // fragment stack.
        parent.planner.app.getFragmentStackManager().pushFragmentAt(parent.planner.uiContext, parent.planner.uiContext, 9);
    }
}
