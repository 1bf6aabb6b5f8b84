/*
 * Click handler of the take-me module. It pushes a target location search over the current
 * fragment. Once a target is picked, it goes back to that fragment and opens a connection request
 * from the current position to the target.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ui.request.ResultListener;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;
import de.talnolor.utils.LocationUtils;

/**
 * Opens a target location search and requests a connection from the current position to the
 * chosen target.
 */
class TakeMeClickListener implements View.OnClickListener, ResultListener {

    final HomeModuleTakeMeView takeMeView;

    /**
     * The fragment that was current when the search opened. onResult returns to it, so
     * showTargetDialog must run before onResult.
     */
    TalnolorFragment screen;

    TakeMeClickListener(HomeModuleTakeMeView takeMeView) {
        this.takeMeView = takeMeView;
    }

    @Override
    public void onClick(View v) {
        takeMeView.trackPressed();
        showTargetDialog();
    }

    private void showTargetDialog() {
        screen = takeMeView.application.getFragmentStackManager().getCurrentFragment();

        // This listener is the search's result listener, so the picked target arrives in onResult.
        LocationSearchFragment search = new LocationSearchBuilder(takeMeView.application.getContext(), screen, this)
                .setCloseEnabled(false)
                .build();
        search.setTitle(takeMeView.application.getContext().getString(R.string.haf_hint_target));

        takeMeView.application.getFragmentStackManager().pushFragmentAt(search, screen, 7);
    }

    @Override
    public void onResult(Location2 target, int mode) {
        // The mode argument is not used. The remembered screen is put back on the current stack
        // before the request screen opens.
        takeMeView.application.getFragmentStackManager().replaceFragment(screen, null, takeMeView.application.getFragmentStackManager().getCurrentStackName(), 9);
        Location2 origin = LocationUtils.createCurrentPositionLocation(takeMeView.application.getContext());
        ConnectionRequest connection = new ConnectionRequest(origin, target, null);
        ConnectionRequestScreen.openConnectionRequest(takeMeView.application.getFragmentStackManager(), takeMeView.application, connection, true, null, true, false);
    }
}
