/*
 * An ActionMenu for the POI filter tab that adds no behavior of its own.
 */
package de.talnolor.maps.screen;

import de.talnolor.app.AppHost;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

class PoiFilterTabController extends ActionMenu {
    final MapPoiFilterTab poiTab;

    public PoiFilterTabController(MapPoiFilterTab tab, AppHost host, TalnolorFragment pendingActivity, TalnolorFragment requestingScreen) {
        super(host.getContext(), host.getFragmentStackManager(), host, pendingActivity, requestingScreen);
        // Set after the super call; ActionMenu's constructor runs while this field is still null.
        poiTab = tab;
    }
}
