/*
 * Reacts to each connection request emitted by the new-profile view model by opening the
 * connection request screen through the host screen's navigator.
 */
package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;

class ConnectionObserver implements Observer<ConnectionRequest> {
    final NewRequestProfileScreen screen;

    ConnectionObserver(NewRequestProfileScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(@Nullable ConnectionRequest connectionRequest) {
        // The nullable value is passed on as received, together with the flag true.
        ConnectionRequestScreen.openConnectionRequest(screen.requireNavigator(),
                screen.talnolorContext, connectionRequest, true);
    }
}
