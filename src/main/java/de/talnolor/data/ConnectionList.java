/*
 * Declares a list of ConnectionListEntry items, read by index below getEntryCount, together with
 * its StationBoardRequest. findListIndex walks it by day and departure time.
 */
package de.talnolor.data;

import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.RequestErrorInfo;

public interface ConnectionList extends JourneyCollection {
    ConnectionListEntry getEntry(int index);

    StationBoardRequest getRequest();

    boolean isComplete();

    int getEntryCount();

    boolean isSearching();

    TalnolorDateTime getStartTime();

    RequestErrorInfo getRequestParams();
}
