/*
 * Base for station board search jobs, holding the shared search parameters and the latest result
 * and submitting tasks made by createRequest to the request executor. searchNext starts a fresh
 * search at the current request time. searchPrevious instead pages forward from the last entry of
 * the current result as a refresh. Subclasses supply the task and may veto searches through
 * isAllowed.
 */
package de.talnolor.data.request.hybrid;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.data.request.RequestListenerManager;

public abstract class SearchJob extends RequestListenerManager<SearchListener> {
    protected ConnectionList result;
    protected StationBoardRequest searchParams;

    public SearchJob(StationBoardRequest searchParams) {
        this.searchParams = searchParams;
    }

    public void searchNext() {
        if (!isAllowed()) {
            return;
        }

        result = null;
        getRequestExecutor().setRequest(createRequest(false));
    }

    public void searchPrevious() {
        // Paging needs a non-empty result to take the last entry from, so it silently does nothing
        // otherwise.
        if (result == null || result.getEntryCount() == 0) {
            return;
        } else if (!isAllowed()) {
            return;
        }

        ConnectionListEntry lastEntry = result.getEntry(result.getEntryCount() - 1);

        // Departure minutes are used when the result is complete, arrival minutes otherwise. For
        // example, a last entry at minute 600 gives a new request time at minute 601.
        TalnolorDateTime nextTime = new TalnolorDateTime(lastEntry.getTime().getDaysSince1980(),
                result.isComplete()
                        ? lastEntry.getSection().getDepartureTime()
                        : lastEntry.getSection().getArrivalTime()
        );

        /* query one minute after the last entry */
        nextTime.setMillis(nextTime.getMillis() + 60000L);

        searchParams.setDate(nextTime);
        // Passing refresh as true makes the notifier report onResultUpdated rather than
        // onResultAvailable.
        getRequestExecutor().setRequest(createRequest(true));
    }

    @NonNull
    protected abstract CancelableRunnable createRequest(boolean refresh);

    protected boolean isAllowed() {
        return true;
    }
}
