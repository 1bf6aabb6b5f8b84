/*
 * Map layer for one connection: onPrepare takes its stop list, loadItems turns each leg into a
 * start, stopover or destination marker, and the build methods supply the line drawing and any
 * route still to be loaded. onPrepare must run before loadItems and buildRoutes, since both read
 * the stops field it fills.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection;
import de.talnolor.data.Journey2;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteResult;
import de.talnolor.maps.MapEventListener;
import de.talnolor.maps.MapMarker;
import de.talnolor.maps.MarkerType;
import de.talnolor.maps.Polyline;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ProductIconHelper;

import java.util.Vector;

public class JourneyMapHintLayer extends RouteOverlay {

    private Connection journey;
    private Journey2 stops;

    private boolean hideIntermediate;

    public JourneyMapHintLayer(Context context, Connection journey, MapEventListener callback, boolean hideIntermediate) {
        super(context, callback);
        this.journey = journey;
        this.hideIntermediate = hideIntermediate;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        this.stops = journey.getJourney();
    }

    @Override
    protected void loadItems() {
        super.loadItems();

        // generate markers for stop overs
        items = new Vector<>();
        // Leg 0 gets the start marker, the last leg the destination marker and the rest stopovers;
        // with four legs that gives START, STOPOVER, STOPOVER, DESTINATION, and a single leg only
        // gets START.
        for (int i = 0; i < stops.getLegCount(); i++) {
            Bitmap icon = createStopoverMarker(new ProductIconHelper(context, journey).getColor());
            MarkerType type = MarkerType.STOPOVER;

            if (i == 0) {
                icon = getStartMarker(journey);
                type = MarkerType.START;
            } else if (i == stops.getLegCount() - 1) {
                int d = context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_target_diameter);
                icon = BitmapUtils.getScaledBitmap(context, R.drawable.haf_journey_target, d);
                type = MarkerType.DESTINATION;
            }

            Leg l = stops.getLeg(i);
            // With hideIntermediate set, no leg gets a marker, start and destination included;
            // otherwise, when stops without times are hidden, a leg needs a positive departure or
            // arrival time.
            if (!hideIntermediate && (!MainConfig.getInstance().isHideStopsWithNoTimes() || l.getDepartureTime() > 0 || l.getArrivalTime() > 0)) {
                items.add(new MapMarker(l.getLocation(), icon, type));
            }
        }
    }

    @NonNull
    @Override
    protected Vector<Polyline> buildOverlays() {
        // generate overlays for polylines
        Vector<Polyline> overlays = new Vector<>();
        // Dotted journeys are drawn as separate overlays, all others as one polyline.
        if (isJourneyDotted(journey)) {
            addJourneyOverlays(journey, overlays);
        } else {
            addJourneyPolyline(journey, overlays);
        }
        return overlays;
    }

    @NonNull
    @Override
    protected Vector<RouteResult> buildRoutes() {
        // generate result routes
        Vector<RouteResult> routes = new Vector<>();
        // The stop list is handed out for loading only while it is not loaded and the real graph
        // is enabled; otherwise the list stays empty.
        if (!stops.isLoaded() && AppConfig2.getInstance().isUseRealGraph()) {
            routes.add(stops);
        }
        return routes;
    }

    protected Bitmap getStartMarker(@NonNull Connection journey) {
        int resId = new ProductIconHelper(context, journey).getMapIconRes();
        return createStartMarker(resId);
    }

}
