/*
 * Combines two search jobs and routes searches, cancellation and error queries to whichever one is
 * active, starting with the primary. Each sub-job gets a HybridDelegateListener, so results reach
 * this job's listeners only from the active side. switchTo cancels the running job before changing
 * sides and is synchronized on this object, the same monitor the broadcaster holds while
 * forwarding results.
 */
package de.talnolor.data.request.hybrid;

import android.support.annotation.NonNull;

import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.data.request.RequestErrorInfo;

public class HybridSearchJob extends SearchJob {
    private final SearchJob primary;
    private final SearchJob secondary;

    SearchJob active;

    public HybridSearchJob(SearchJob primary, SearchJob secondary) {
        super(primary.searchParams);
        this.primary = primary;
        this.secondary = secondary;
        this.active = primary;

        primary.addListener(new HybridDelegateListener(this, primary));
        secondary.addListener(new HybridDelegateListener(this, secondary));
    }

    /**
     * True when the secondary reports no error, whichever side is currently active.
     */
    public boolean isSecondaryAvailable() {
        return secondary.buildError().isNone();
    }

    public boolean isSecondaryActive() {
        return active == secondary;
    }

    public synchronized RequestErrorInfo switchTo(boolean secondary) {
        // The target's error is checked first; a failure, or a request for the side already
        // active, returns that error without cancelling anything.
        RequestErrorInfo err = (secondary ? this.secondary : primary).buildError();
        if (err.isFailure()) {
            return err;
        } else if (secondary == isSecondaryActive()) {
            return err;
        }

        active.cancel();
        active = secondary ? this.secondary : primary;

        return err;
    }

    @Override
    public void searchNext() {
        active.searchNext();
    }

    @Override
    public void searchPrevious() {
        active.searchPrevious();
    }

    @Override
    public void cancel() {
        active.cancel();
    }

    @NonNull
    @Override
    protected CancelableRunnable createRequest(boolean refresh) {
        throw new UnsupportedOperationException("Search jobs must be created by sub-services.");
    }

    @Override
    public RequestErrorInfo buildError() {
        return active.buildError();
    }
}
