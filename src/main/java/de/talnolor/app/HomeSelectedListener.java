/*
 * Receives the location picked in the home search, makes it the planner's target, saves it as home
 * and calls applyHomeConnection again, which starts the search when home is non-null.
 */
package de.talnolor.app;

import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.ui.request.ResultListener;

class HomeSelectedListener implements ResultListener {
    final HomeConnectionHelper owner;

    HomeSelectedListener(HomeConnectionHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Location2 home, int modalResult) {
        ConnectionRequest request = owner.planner.buildConnectionRequest();
        request.setTarget(home);
        owner.planner.setConnection(request);
        AppPreferences.getInstance().setHome(home);
        owner.applyHomeConnection();
    }
}
