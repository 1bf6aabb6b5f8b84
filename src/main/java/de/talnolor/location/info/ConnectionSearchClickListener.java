/*
 * Starts a connection search from the location shown in the info screen. The header location
 * becomes the start of a new request when the listener was built for departures, with type code
 * 200, or its target otherwise, with type code 100. The request is then opened in the connection
 * request screen.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

class ConnectionSearchClickListener implements View.OnClickListener {
    final LocationInfoFragment owner;

    private boolean isDeparture;

    ConnectionSearchClickListener(LocationInfoFragment owner, boolean isDeparture) {
        this.owner = owner;
        this.isDeparture = isDeparture;
    }

    @Override
    public void onClick(View v) {
        Location2 location = owner.screenModel.getHeaderData().getValue();
        ConnectionRequestHolder holder = new ConnectionRequestHolder();
        ConnectionRequest request = holder.getRequest();
        int type;
        if (isDeparture) {
            type = 200;
            request.setStartLocation(location);
        } else {
            type = 100;
            request.setTarget(location);
        }
        // The cast fixes which setDate parameter type takes the null, leaving the request without
        // a date.
        request.setDate((TalnolorDateTime) null);
        holder.setRequest(request);
        ConnectionRequestScreen.openConnectionRequest(owner.requireNavigator(), owner.talnolorContext, request, true, type, false, false);
    }
}
