/*
 * Route layer variant that draws no per-section bitmap markers and no destination marker, leaving
 * only the stopover and traffic markers built by the parent; onPrepare first runs the parent's
 * preparation, then resolves the inactive-route colour.
 */
package de.talnolor.maps.hint;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.JourneySection;
import de.talnolor.maps.MapEventListener;

public class InactiveRouteMapHintLayer extends RouteMapHintLayer {

    private int inactiveColor;

    InactiveRouteMapHintLayer(Context context, Connection2 route, MapEventListener callback) {
        super(context, route, callback);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        inactiveColor = ContextCompat.getColor(context, R.color.haf_map_route_inactive);
    }

    @Override
    protected int getSectionWidth(JourneySection section) {
        return isActive(section) ? super.getSectionWidth(section) : inactiveColor;
    }

    @Override
    protected boolean shouldDrawSection(JourneySection section) {
        return isActive(section);
    }

    /**
     * Returns true for every section, so all sections are drawn and take the parent's width.
     */
    private boolean isActive(JourneySection section) {
        return true;
    }

    @Override
    protected boolean usesBitmapMarkers() {
        return false;
    }

    @Override
    protected boolean isCompact() {
        return false;
    }
}
