/*
 * Declares an indexed set of connections, read below getCount, with its request options and
 * neighbouring previous and next connections. ConnectionChecksums' findConnectionIndex and
 * hasStopAt walk it.
 */
package de.talnolor.data;

import android.support.annotation.NonNull;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.RequestErrorInfo;

public interface ConnectionSet2 extends JourneyCollection {
    Connection2 getConnection(int index);

    void setSortMode(TalnolorDataTypes.ConnectionSortMode sortCriteria);

    boolean containsConnection(@NonNull Connection2 connection);

    int getCount();

    ConnectionRequest getRequestOptions();

    boolean hasEarlier();

    boolean hasLater();

    /**
     * May be null; hasStopAt checks this, and likewise getNext, before reading the start day.
     */
    Connection2 getPrevious();

    Connection2 getNext();

    RequestErrorInfo getRequestParams();

    TalnolorDateTime getStartTime();

    boolean isComplete();

    SotInfo getSotInfo();
}
