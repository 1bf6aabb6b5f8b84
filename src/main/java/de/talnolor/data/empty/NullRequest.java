/*
 * Empty result list for a request: it is never searching or complete, has no request, parameters
 * or start time, and reports one entry.
 */
package de.talnolor.data.empty;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.data.request.RequestErrorInfo;

public class NullRequest extends NullItem implements ConnectionList {
    @Override
    public boolean isSearching() {
        return false;
    }

    /**
     * pos is ignored: every position, in range or not, returns the shared NullSegment.
     */
    @Override
    public ConnectionListEntry getEntry(int pos) {
        return DefaultInstances.getEmptySegment();
    }

    /**
     * One entry, so a list built from this shows exactly one NullSegment row, at position 0.
     */
    @Override
    public int getEntryCount() {
        return 1;
    }

    @Override
    public RequestErrorInfo getRequestParams() {
        return null;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public StationBoardRequest getRequest() {
        return null;
    }

    @Override
    public TalnolorDateTime getStartTime() {
        return null;
    }
}
