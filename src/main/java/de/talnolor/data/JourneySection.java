package de.talnolor.data;

import android.support.annotation.Nullable;

/**
 * A section that is both a route result and a journey collection; its title may be null.
 */
public interface JourneySection extends RouteResult, JourneyCollection {

    @Nullable
    String getTitle();

    Leg getDeparture();

    Leg getArrival();

    int getDepartureDelay();

    int getSectionDuration();

    StopPoint getPlatform();

    TalnolorDataTypes.ChangeRating getChangeRating();

    boolean isComplete();

    ValueList<Labeled> getStops();

    boolean isReachable();

    int getChangeDuration();

    int getDuration2();

    int getChangeTime();

    int getMinChangeTime();

    int getWalkTime();

    /**
     * @return all points of this section's route set as one line, or null while none is loaded.
     */
    @Nullable
    default PointList getPolyline() {
        RouteSet routeSet = getRouteSet();
        return routeSet == null ? null : new PointList(routeSet.getAllPoints());
    }
}
