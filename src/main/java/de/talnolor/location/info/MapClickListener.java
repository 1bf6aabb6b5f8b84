/*
 * Opens the full map screen for the current location. The host screen is held through a
 * WeakReference so this listener does not keep it reachable; on click it becomes both the map's
 * parent and the push target. A non-null location is added before the push and focused after it,
 * passing the inverse of ContextUtils.trackingFlag to focusLocation.
 */
package de.talnolor.location.info;

import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.utils.ContextUtils;

import java.lang.ref.WeakReference;

class MapClickListener implements View.OnClickListener {
    private final AppHost application;
    private final WeakReference<TalnolorFragment> screenRef;

    private final LocationLiveDataHolder viewModel;

    MapClickListener(AppHost application, TalnolorFragment screenRef, LocationLiveDataHolder viewModel) {
        this.application = application;
        this.screenRef = new WeakReference<>(screenRef);
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View v) {
        TalnolorFragment screen = screenRef.get();
        BasicMapScreen map = new BasicMapScreen("mobilitymap", application, screen);

        Location2 location = viewModel.getLocation().getValue();
        if (location != null) {
            map.addLocation(location);
        }

        application.getFragmentStackManager().pushFragmentAt(map, screen, 7);
        if (location != null) {
            map.focusLocation(location, !ContextUtils.trackingFlag);
        }
    }
}
