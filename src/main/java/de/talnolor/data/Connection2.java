/*
 * Declares the read-only view of one connection: its sections by index below getLegCount, its
 * start time, departure and arrival legs, durations, price, states and a checksum string.
 * ConnectionChecksums reads the sections and the start day to build checksums. Its
 * indexOfConnection compares getChecksum values to find a connection in a list.
 */
package de.talnolor.data;

/**
 * A connection: a collection of sections together with additional information.
 */
public interface Connection2 extends JourneyCollection {
    String getRemarks();

    TalnolorDataTypes.ConnectionErrorType getErrorType();

    /**
     * ConnectionChecksums reads indices 0 to getLegCount()-1; only sections that are ConnectionSet
     * instances enter the checksum.
     */
    JourneySection getSection(int i);

    Leg getDeparture();

    Leg getArrival();

    TalnolorDateTime getStart();

    int getTripDuration();

    int getChangeCount();

    int getDuration();

    int getNumberOfChanges();

    int getLegCount();

    TimedEntity getTimeKey();

    double getPrice();

    String getTicketName();

    TalnolorDataTypes.ConnectionGisType getGisType();

    boolean isCancelled();

    String getRouteText();

    int getOccupancy();

    TalnolorDataTypes.ProblemState getProblemState();

    TalnolorDataTypes.Alternatives getAlternatives();
    TalnolorDataTypes.ChangeRating getChangeRating();

    TalnolorDataTypes.SubscriptionState getSubscriptionState();

    RouteDataSource getRouteData();

    int getFareCount();

    boolean isBookable();

    boolean isReservable();

    SotInfo getReservation();

    TalnolorDataTypes.ReservationState getReservationState();

    String getChecksum();
}
