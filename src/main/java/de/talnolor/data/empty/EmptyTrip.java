/*
 * Stands in for a whole connection when no real one exists: each Connection2 query returns a fixed
 * constant, null or one of the shared placeholders from DefaultInstances, and the object keeps no
 * state. Departure and arrival both resolve to the same NullHeader. Sections come from getSection,
 * which hands out the shared NullRoute or NullSection. Journey access is inherited from NullItem,
 * so the collection side has no elements.
 */
package de.talnolor.data.empty;

import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ConnectionErrorType;
import de.talnolor.data.TalnolorDataTypes.ConnectionGisType;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDataTypes.ReservationState;
import de.talnolor.data.TalnolorDataTypes.SubscriptionState;
import de.talnolor.data.SotInfo;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.RouteDataSource;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDataTypes;

public class EmptyTrip extends NullItem implements Connection2 {
    @Override
    public Leg getDeparture() {
        // Returns the same shared NullHeader as getArrival, so departure and arrival are identical
        // by reference.
        return DefaultInstances.getEmptyHeader();
    }

    @Override
    public Leg getArrival() {
        return DefaultInstances.getEmptyHeader();
    }

    /**
     * A new TalnolorDateTime is built on each call, so two start times are never the same object.
     */
    @Override
    public TalnolorDateTime getStart() {
        return new TalnolorDateTime();
    }

    /**
     * Any index gives a non-null section and nothing is bounds-checked. Index 0 gives the shared
     * NullRoute. Every other index, including negative ones and ones past getLegCount, gives
     * the shared NullSection.
     */
    @Override
    public JourneySection getSection(int index) {
        if (index == 0) {
            return DefaultInstances.getEmptyRoute();
        }
        return DefaultInstances.getEmptySection();
    }

    @Override
    public ReservationState getReservationState() {
        // Returns the UNKNOWN constant rather than null, so a caller can switch on the result
        // without a null check.
        return ReservationState.UNKNOWN;
    }

    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    public ConnectionErrorType getErrorType() {
        return null;
    }

    /**
     * Reports a trip duration of 5.
     */
    @Override
    public int getTripDuration() {
        return 5;
    }

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 10;
    }

    @Override
    public int getNumberOfChanges() {
        return 2;
    }

    @Override
    public int getLegCount() {
        // Reports two legs, so a caller that walks sections by index up to getLegCount receives
        // the NullRoute at 0 and the NullSection at 1.
        return 2;
    }

    @Override
    public TimedEntity getTimeKey() {
        return null;
    }

    @Override
    public double getPrice() {
        // A price of 0, while getTicketName and getFareCount report no ticket and no fares.
        return 0;
    }

    @Override
    public String getTicketName() {
        return null;
    }

    @Override
    public ConnectionGisType getGisType() {
        return null;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public String getRouteText() {
        return null;
    }

    @Override
    public int getOccupancy() {
        return 0;
    }

    @Override
    public ProblemState getProblemState() {
        return null;
    }

    @Override
    public Alternatives getAlternatives() {
        return null;
    }

    @Override
    public ChangeRating getChangeRating() {
        // Returns NO_INFO rather than null, unlike the error, GIS, problem and subscription
        // getters here, which return null.
        return ChangeRating.NO_INFO;
    }

    @Override
    public SubscriptionState getSubscriptionState() {
        return null;
    }

    @Override
    public RouteDataSource getRouteData() {
        return null;
    }

    @Override
    public int getFareCount() {
        return 0;
    }

    @Override
    public boolean isBookable() {
        return false;
    }
    
    @Override
    public boolean isReservable(){
    	return false;
    }
    
    @Override
    public SotInfo getReservation() {
    	return null;
    }

    @Override
    public String getChecksum() {
        return null;
    }
}
