/*
 * Draws one GIS element as a route with no markers, registering itself with the callback's marker
 * handling after each reload and asking for the element to be loaded while its data is missing.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.data.GisElement;
import de.talnolor.data.RouteResult;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.Polyline;

import java.util.Vector;

/**
 * Map layer for displaying a single GisElement.
 */
public class SingleRouteMapHintLayer extends RouteOverlay {

    private GisElement route;

    SingleRouteMapHintLayer(Context context, GisElement route, MapEventListener callback) {
        super(context, callback);
        this.route = route;
    }

    @Override
    public void reload() {
        super.reload();
        // Runs after the parent's reload; without a callback nothing is registered.
        if (getCallback() != null) {
            getCallback().addMarker(this);
        }
    }

    @Override
    protected void loadItems() {
        super.loadItems();

        // The layer has no markers, so the item list is left empty.
        items = new Vector<>();
    }

    @NonNull
    @Override
    protected Vector<Polyline> buildOverlays() {
        // generate overlays for polylines
        Vector<Polyline> overlays = new Vector<>();
        if (isSectionDotted(route)) {
            addSectionOverlays(route, overlays);
        } else {
            addSectionPolyline(route, overlays);
        }
        return overlays;
    }

    @NonNull
    @Override
    protected Vector<RouteResult> buildRoutes() {
        // generate result routes
        Vector<RouteResult> routes = new Vector<>(1);
        // At most one route is ever returned, hence the capacity of one; once the element is
        // loaded, the list is empty.
        if (!route.isLoaded()) {
            routes.add(route);
        }
        return routes;
    }

}
