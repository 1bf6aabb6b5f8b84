/*
 * Runs on the background thread started by loadRoute. It gathers the sections to exclude and
 * passes them to DownloadWaiter, which reports to a RouteUpdateCallback. Without a route the
 * exclusion list is empty.
 */
package de.talnolor.navigation.events;

import de.talnolor.data.GisElement;
import de.talnolor.data.RouteResult;
import de.talnolor.maps.hint.DownloadWaiter;

import java.util.Vector;

class RouteMapLoader implements Runnable {

    final BaseNavigationManager manager;

    RouteMapLoader(BaseNavigationManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Vector<RouteResult> excludeSections = new Vector<>();

        if (manager.route != null) {
            for (int i = 0; i < manager.route.getLegCount(); i++) {
                // Every section but a partial GIS section is collected as excluded, so only partial
                // sections are left for DownloadWaiter.
                if (!(manager.route.getSection(i) instanceof GisElement) || !((GisElement) manager.route.getSection(i)).isPartial()) {
                    excludeSections.add(manager.route.getSection(i));
                }
            }
        }

        // run() is called directly, so the waiting happens on this loader thread instead of a new
        // one.
        new DownloadWaiter(manager.context, excludeSections, new RouteUpdateCallback(manager)).run();
    }
}
