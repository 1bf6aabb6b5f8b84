/*
 * Placeholder for a leg endpoint with no data: times, offsets and colors are fixed numbers, flags
 * are false, platforms are null and it holds no journeys. It keeps no fields, so one shared
 * instance from DefaultInstances can be returned by several owners at once, such as both ends of
 * EmptyTrip and of NullConnection.
 */
package de.talnolor.data.empty;

import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;
import de.talnolor.data.Location2;
import de.talnolor.data.Journey;
import de.talnolor.data.Leg;

public class NullHeader implements Leg {
    @Override
    public int getDepartureTime() {
        // Departure time 5 and arrival time 2 are fixed, so arrival minus departure comes out as 2
        // - 5 = -3.
        return 5;
    }

    @Override
    public int getArrivalTime() {
        return 2;
    }

    @Override
    public int getRealtimeArrival() {
        return 2;
    }

    
    public int getArrivalDayOffset() {
        return 0;
    }

    
    public int getDistance() {
        return 0;
    }

    @Override
    public int getRealtimeDeparture() {
        return 0;
    }

    @Override
    public Location2 getLocation() {
        // Builds a new Location2 labelled "-" on each call, so two calls never return the same
        // object.
        return new Location2("-");
    }

    @Override
    public ValueList<Labeled> getStops() {
        // Stops come from the shared NullSequence, whose count is 0, so a count-bounded loop over
        // them runs zero times.
        return DefaultInstances.getEmptySequence();
    }

    @Override
    public int size2() {
        return 0;
    }

    @Override
    public boolean isRealtime() {
        return false;
    }

    
    public boolean hasDepartureRealtime() {
        return false;
    }

    
    public boolean hasArrivalRealtime() {
        return false;
    }

    @Override
    public boolean isAdditionalStop() {
        return false;
    }

    
    public boolean isHidden() {
        return false;
    }

    
    public boolean isPassThrough() {
        return false;
    }

    
    public int getDepartureDayOffset() {
        return 0;
    }

    
    public int getStopIndex() {
        return 0;
    }

    @Override
    public boolean hasWarning() {
        return false;
    }

    /**
     * Returns null for any index without checking it; a caller that checks size2 first sees 0 and
     * never reaches this.
     */
    @Override
    public Journey get2(int index) {
        return null;
    }

    @Override
    public String getArrivalPlatform() {
        return null;
    }

    @Override
    public String getDeparturePlatform() {
        return null;
    }

    @Override
    public boolean isArrivalPlatformChanged() {
        return false;
    }

    @Override
    public boolean isDeparturePlatformChanged() {
        return false;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public boolean isRequested() {
        return false;
    }

    @Override
    public int getDepartureTimezoneOffset() {
        return 0;
    }

    @Override
    public int getArrivalTimezoneOffset() {
        return 0;
    }

    @Override
    public int getArrivalTimeColor() {
        return 0;
    }

    @Override
    public int getDepartureTimeColor() {
        return 0;
    }
}
