/*
 * Map layer for a multi-section route: createMarkers builds the start, change, stopover, traffic
 * and destination markers, buildOverlays draws each section as a dotted overlay set or a polyline
 * plus any GIS status routes, and buildRoutes lists sections whose data is not loaded yet.
 * Subclasses steer the marker set through usesBitmapMarkers and isCompact, and can change section
 * widths through getSectionWidth.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.RouteResult;
import de.talnolor.data.RouteSet;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.Polyline;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.LocationDrawableProvider;
import de.talnolor.utils.ProductIconHelper;

import java.util.Vector;

public class RouteMapHintLayer extends RouteOverlay {

    private Connection2 route;

    RouteMapHintLayer(Context context, Connection2 route, MapEventListener callback) {
        super(context, callback);
        this.route = route;
    }

    @Override
    protected void loadItems() {
        super.loadItems();
        // The parent's items are replaced by the freshly built marker list.
        items = createMarkers();
    }

    @NonNull
    @Override
    protected Vector<Polyline> buildOverlays() {
        // generate overlays for polyline
        Vector<Polyline> ovls = new Vector<>();
        for (int k = 0; k < route.getLegCount(); k++) {
            JourneySection section = route.getSection(k);
            if (isSectionDotted(section)) {
                addSectionOverlays(section, ovls);
            } else {
                addSectionPolyline(section, ovls);
            }

            // GIS sections may carry a status header whose extra routes are drawn as additional
            // polylines, each in the colour the header's getIndex gives for it, or in red when
            // that is null.
            if (section instanceof GisElement) {
                GisElement rse = (GisElement) section;
                if (rse.getStatus() != null && rse.getStatus().getHeader() != null) {
                    RouteSet rs = rse.getStatus().getHeader();
                    for (Vector<GeoPoint> geo : rse.getStatus().getHeader().getRoutes()) {
                        ovls.add(new Polyline(geo, rs.getIndex(geo) != null ? rs.getIndex(geo) : Color.RED, 0));
                    }
                }
            }
        }
        return ovls;
    }

    @NonNull
    @Override
    protected Vector<RouteResult> buildRoutes() {
        // generate result routes
        Vector<RouteResult> routes = new Vector<>();
        for (int k = 0; k < route.getLegCount(); k++) {
            JourneySection section = route.getSection(k);
            // A section is queued for loading when its data is missing and either the real graph
            // is enabled or it is a GIS section, which is queued regardless of that setting.
            if (!section.isLoaded() && (AppConfig2.getInstance().isUseRealGraph() || section instanceof GisElement)) {
                routes.add(section);
            }
        }

        return routes;
    }

    /**
     * Index 0 gets the framed start marker; every later section gets its product icon scaled to
     * the change-marker diameter.
     */
    protected Bitmap getMarkerBitmap(@NonNull JourneySection section, int index) {
        int icon = new ProductIconHelper(context, section).getMapIconRes();
        if (index == 0) { // add start marker to first section
            return createStartMarker(icon);
        } else {
            int diameter = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter);
            return BitmapUtils.getScaledBitmap(context, icon, diameter);
        }
    }

    protected Vector<MapMarker> createMarkers() {

        // Diameter for the traffic markers of GIS sections.
        int d = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter);

        // generate markers for the sections and their stops
        Vector<MapMarker> marker = new Vector<>();
        for (int k = 0; k < route.getLegCount(); k++) {
            JourneySection section = route.getSection(k);

            // Each section gets a marker at its departure location, START for the first and NORMAL
            // for the rest.
            if (usesBitmapMarkers()) {
                MapMarker mm = new MapMarker(section.getDeparture().getLocation(), getMarkerBitmap(section, k), k == 0 ? MarkerType.START : MarkerType.NORMAL);
                marker.add(mm);
            }

            // generate markers for stop overs
            if (section instanceof ConnectionSet) {
                ConnectionSet js = (ConnectionSet) section;
                // Skips the first and last leg of a connection set: with five legs, indices 1 to 3
                // are visited, and a set with two or fewer legs adds no stopovers.
                for (int i = 1; i < js.getLegCount() - 1; i++) {
                    Leg leg = js.getLeg(i);
                    // When stops without times are hidden, a leg needs a positive departure or
                    // arrival time to get a marker.
                    if (!MainConfig.getInstance().isHideStopsWithNoTimes() || leg.getDepartureTime() > 0 || leg.getArrivalTime() > 0) {
                        marker.add(new MapMarker(leg.getLocation(), createStopoverMarker(getSectionWidth(section)), MarkerType.STOPOVER));
                    }
                }
            } else if (section instanceof GisElement) {
                GisElement rs = (GisElement) section;
                if (rs.getStatus() != null) {
                    // Each product location in a GIS section's status becomes a traffic marker,
                    // its location bitmap scaled to the change-marker diameter.
                    for (final Location2 l : rs.getStatus().getProducts()) {
                        LocationDrawableProvider ldp = new LocationDrawableProvider(context, l);
                        MapMarker mm = new MapMarker(l, BitmapUtils.scaleBitmap(context, ldp.getLocationBitmap(14.0f), d), MarkerType.TRAFFIC);
                        marker.add(mm);
                    }
                }
            }
        }

        // add destination marker at the end of the route
        if (isCompact()) {
            // The config flag chooses between the product-style end marker at start-marker size
            // and the target icon at target size; both sit on the last section's arrival, so a
            // compact route needs at least one section.
            if (AppConfig2.getInstance().isMapRouteShowLocationMarkerOnTop()) {
                int dSize = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_start_marker_diameter);
                Bitmap img = BitmapUtils.getScaledBitmap(context, R.drawable.haf_prod_marker_b, dSize);
                marker.add(new MapMarker(route.getSection(route.getLegCount() - 1).getArrival().getLocation(), img, MarkerType.DESTINATION));
            } else {
                int dSize = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_target_diameter);
                Bitmap img = BitmapUtils.getScaledBitmap(context, R.drawable.haf_location_target, dSize);
                marker.add(new MapMarker(route.getSection(route.getLegCount() - 1).getArrival().getLocation(), img, MarkerType.DESTINATION));
            }
        }

        return marker;
    }

    @Override
    protected boolean usesBitmapMarkers() {
        return true;
    }

    @Override
    protected boolean isCompact() {
        return true;
    }

}
