/*
 * Runs each query of an OfflineMultiJourneySearch against OfflinePlanKernel in the background and
 * broadcasts the merged locations, in query order, followed by onCancel.
 */
package de.talnolor.data.request.journeysearch;

import de.talnolor.data.Location2;
import de.talnolor.data.offline.OfflinePlanKernel;
import de.talnolor.data.request.AsyncRequest;

import java.util.List;
import java.util.Vector;

class OfflineJourneyTask extends AsyncRequest {
    final OfflineMultiJourneySearch outer;

    private JourneyListener listener;

    OfflineJourneyTask(OfflineMultiJourneySearch outer) {
        this.outer = outer;
        this.listener = new JourneyListenerAdapter(outer);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(Object result) {
        deliverResults((List<Location2>) result);
    }

    @Override
    protected Object doInBackground() {
        return postCancelled();
    }

    protected List<Location2> postCancelled() {
        List<Location2> result = new Vector<>();

        for (JourneyQuery query : outer.queries) {
            Location2 location = query.getLocation();

            int searchType;
            // DESTINATION maps to search type 2 and VIA to 7; START, STATIONBOARD and UNKNOWN all
            // fall through to 1.
            switch (query.getLocationRole()) {
                case DESTINATION:
                    searchType = 2;
                    break;

                case VIA:
                    searchType = 7;
                    break;

                default:
                    searchType = 1;
            }

            // Any nonzero flags, even the product bit 4 alone, switch to a nearby search, and the
            // role is then ignored.
            result.addAll(query.getFlags() != 0
                    ? OfflinePlanKernel.searchNearbyLocation(location)
                    : OfflinePlanKernel.searchLocations(location, searchType, true));
        }

        return result;
    }

    /**
     * Results are broadcast before onCancel reaches the same adapter.
     */
    protected void deliverResults(List<Location2> result) {
        listener.onResults(result);
        listener.onCancel();
    }
}
