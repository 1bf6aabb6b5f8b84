/*
 * Empty journey section that NullRoute and NullSection build on: its endpoints are the shared
 * NullHeader, its stops are the shared NullSequence, and every other query answers a constant.
 * setRouteSet and load do nothing, so however often they are called, isLoaded stays false and
 * getRouteSet stays null.
 */
package de.talnolor.data.empty;

import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Labeled;
import de.talnolor.data.RouteSet;
import de.talnolor.data.ValueList;
import de.talnolor.data.StopPoint;
import de.talnolor.data.Leg;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.net.AsyncTaskFactory;
import de.talnolor.data.TalnolorDataTypes;

public class NullConnection extends NullItem implements JourneySection {
    @Override
    public Leg getDeparture() {
        return DefaultInstances.getEmptyHeader();
    }

    @Override
    public Leg getArrival() {
        return DefaultInstances.getEmptyHeader();
    }

    @Override
    public ValueList<Labeled> getStops() {
        return DefaultInstances.getEmptySequence();
    }

    @Override
    @Nullable
    public String getTitle() {
        // Returns a dash despite the Nullable annotation, so a caller that displays the title
        // shows "-" instead of an empty label.
        return "-";
    }

    @Override
    public int getDepartureDelay() {
        return 10;
    }

    @Override
    public int getSectionDuration() {
        return 10;
    }

    @Override
    public StopPoint getPlatform() {
        return null;
    }

    @Override
    public ChangeRating getChangeRating() {
        // Null here, while EmptyTrip answers NO_INFO for its change rating.
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public int getChangeDuration() {
        return 5;
    }

    @Override
    public int getDuration2() {
        return 0;
    }

    @Override
    public int getChangeTime() {
        return 0;
    }

    @Override
    public int getMinChangeTime() {
        return 0;
    }

    @Override
    public int getWalkTime() {
        return 0;
    }

    
    public boolean hasDetails() {
        return false;
    }

    @Override
    public RouteSet getRouteSet() {
        return null;
    }

    @Override
    public void setRouteSet(RouteSet routeSet) {
    }
    
    /**
     * Ignores both arguments and never invokes changeCallback, so no completion notice is ever
     * sent.
     */
    @Override
    public void load(AsyncTaskFactory asyncTaskFactory, ChangeCallback changeCallback) {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
