/*
 * Serves station board searches from the stored relation data of a favorite matching the search
 * params, running each search through a P2wSearchTask.
 */
package de.talnolor.data.request.hybrid;

import android.support.annotation.NonNull;

import de.talnolor.data.favorites.FavoriteManager;
import de.talnolor.data.favorites.RelationFavorite;
import de.talnolor.data.request.CancelableRunnable;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.remote.RawResponse;

class SearchModeJob extends SearchJob {
    RawResponse searchMode;

    public SearchModeJob(StationBoardRequest request) {
        super(request);
        resolveSearchMode();
    }

    private void resolveSearchMode() {
        if (searchMode != null) {
            // already set
            return;
        }

        // The lookup repeats on each buildError call until a matching favorite is found, after
        // which the found value is kept.
        RelationFavorite relation = FavoriteManager.load().findRelation(searchParams);
        searchMode = relation == null ? null : relation.getRelation();
    }

    @Override
    public RequestErrorInfo buildError() {
        resolveSearchMode();

        // Without a matching favorite the search is reported as impossible.
        RequestErrorCode code = searchMode == null
                ? RequestErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE
                : RequestErrorCode.NONE;
        return new RequestErrorInfo(code, null);
    }

    @NonNull
    @Override
    protected CancelableRunnable createRequest(boolean refresh) {
        return new P2wSearchTask(this, refresh);
    }
}
