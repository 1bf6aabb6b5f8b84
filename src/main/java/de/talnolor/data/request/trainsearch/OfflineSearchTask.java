/*
 * Runs a train search in the native library and turns its hits into journey results. Query values
 * are converted to native objects, with empty ones where a value is missing or not to be used. The
 * search runs on the shared OfflineSearch.nativeSearch, and the arguments are released afterwards.
 * After delivery the native results are cleared, whether the search succeeded or not.
 */
package de.talnolor.data.request.trainsearch;

import android.support.annotation.NonNull;

import de.talnolor.data.ConnectionResult;
import de.talnolor.data.offline.LibConverter;
import de.talnolor.data.offline.TrainSearchJourney;
import de.talnolor.data.request.AsyncRequest;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibString;
import de.talnolor.jni.HLibTime;
import de.talnolor.jni.HLibTrainSearch;

import java.util.ArrayList;
import java.util.List;

class OfflineSearchTask extends AsyncRequest {
    final OfflineSearch outer;

    private SearchListener listener;

    OfflineSearchTask(OfflineSearch outer) {
        this.outer = outer;
        listener = new SearchListenerAdapter(outer);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(Object result) {
        deliverResults((List<ConnectionResult>) result);
    }

    @Override
    protected Object doInBackground() {
        return postCancelled();
    }

    protected List<ConnectionResult> postCancelled() {
        List<ConnectionResult> result = null;

        HLibLocation startLocation;
        HLibDate date;
        HLibTime time;
        HLibString trainFilter, via;

        if (OfflineSearch.nativeSearch == null) {
            OfflineSearch.nativeSearch = new HLibTrainSearch();
        }

        startLocation = LibConverter.toNativeLocation(outer.query.getStartLocation());
        // A missing start location is passed as an empty native location.
        if (startLocation == null) {
            startLocation = new HLibLocation();
        }

        // The date is passed only when the query is not an exact match and has a date; the time is
        // passed only when not searching backward. Example: exact match set, backward not set,
        // date present gives an empty date and a real time.
        date = !outer.query.isExactMatch() && outer.query.getDate() != null
                ? LibConverter.toNativeDate(outer.query.getDate()) : new HLibDate();
        time = !outer.query.isSearchBackward() && outer.query.getDate() != null
                ? LibConverter.toNativeTime(outer.query.getDate()) : new HLibTime();

        trainFilter = outer.query.getTrainFilter() != null
                ? LibConverter.toNativeString(outer.query.getTrainFilter()) : new HLibString();
        // No via is ever passed.
        via = new HLibString();

        boolean found = OfflineSearch.nativeSearch.search(LibConverter.toNativeString(outer.query.getTrain()), startLocation, date, time, trainFilter,
                via, false, outer.query.getMaxDuration());

        // Released whether or not the search found anything.
        startLocation.release();
        date.release();
        time.release();

        trainFilter.release();
        via.release();

        // Not found leaves result null, which deliverResults reports as an error. Found with zero
        // hits gives an empty list, which is delivered as results.
        if (found) {
            result = new ArrayList<>();

            for (int i = 0; i < OfflineSearch.nativeSearch.getResultCount(); i++) {
                result.add(new TrainSearchJourney(OfflineSearch.nativeSearch, i));
            }
        }

        return result;
    }

    /**
     * Success sends onResults then onCancel; failure sends only onRequestError.
     */
    protected void deliverResults(List<ConnectionResult> result) {
        if (result != null) {
            listener.onResults(result);
            listener.onCancel();
        } else {
            listener.onRequestError(postFinish());
        }

        OfflineSearch.nativeSearch.clearResults();
    }

    @NonNull
    private RequestErrorInfo postFinish() {
        RequestErrorCode errorCode = RequestErrorCode.UNKNOWN;
        switch (OfflineSearch.nativeSearch.getErrorCode()) {
            case 2:
                errorCode = RequestErrorCode.REQUEST_INVALID;
                break;

            case 3:
                errorCode = RequestErrorCode.CGI_MEMORY;
                break;

            case 4:
                errorCode = RequestErrorCode.TRAINSEARCH_EMPTY_RESULT;
                break;
        }

        return new RequestErrorInfo(errorCode, null);
    }
}
