/*
 * Declares a connection search result that is also a journey collection, with its search, result
 * and filter parameters, counts, hints, messages and time.
 */
package de.talnolor.data;

public interface ConnectionResult extends Connection, JourneyCollection {
    GeoPoint searchConnections(long requestId, int[] indexes, boolean become);

    void setTime(long time);

    Leg getSearchParams();
    Leg getResultParams();
    Leg getFilterParams();

    int getJourneyCount();

    int getTotalCount();

    ValueList<TimedEntity> getHints();

    TalnolorDateTime getTime();

    ValueList<Labeled> getMessages();

    boolean isComplete2();
}
