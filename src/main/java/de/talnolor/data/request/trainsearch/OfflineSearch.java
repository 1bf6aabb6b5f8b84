/*
 * Offline train search that queues an OfflineSearchTask on a lazily created RequestSlot;
 * buildError always reports NONE, and nearby search throws.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestExecutor;
import de.talnolor.data.request.RequestSlot;
import de.talnolor.jni.HLibTrainSearch;

public class OfflineSearch extends SearchBase {
    final TrainSearchQuery query;

    /**
     * One native search object serves all instances; the first task creates it, and each delivery
     * clears its results.
     */
    static HLibTrainSearch nativeSearch;

    public OfflineSearch(TrainSearchQuery query) {
        this.query = query;
    }

    @Override
    public void startSearch() {
        getRequestExecutor().setRequest(new OfflineSearchTask(this));
    }

    @Override
    public void startNearbySearch() {
        // A HybridSearch in offline mode forwards startNearbySearch here, so the call throws there
        // too.
        throw new UnsupportedOperationException("Nearby journey search not supported in offline mode");
    }

    @Override
    protected RequestExecutor getRequestExecutor() {
        if (this.requestExecutor == null) {
            this.requestExecutor = new RequestSlot();
        }

        return this.requestExecutor;
    }

    @Override
    public RequestErrorInfo buildError() {
        return new RequestErrorInfo(RequestErrorCode.NONE, null);
    }
}
