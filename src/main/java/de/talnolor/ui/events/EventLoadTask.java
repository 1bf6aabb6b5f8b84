/*
 * Loads the events for the fragment's date off the UI thread. onPreExecute clears the list and
 * shows the loading state. doInBackground runs the query, and listener callbacks collect any
 * failure in the error field. onPostExecute stores the result on the fragment, applies the filter
 * bar's current selection, refills the adapter and redraws the map with zoom.
 */
package de.talnolor.ui.events;

import android.os.AsyncTask;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.JourneyCollection2;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListener;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;
import de.talnolor.utils.ErrorMessages;

class EventLoadTask extends AsyncTask<Void, Void, Boolean> implements RequestListener {
    final EventOverviewFragment fragment;
    JourneyCollection2 result;
    private RequestErrorInfo error;

    EventLoadTask(EventOverviewFragment eventOverviewFragment) {
        fragment = eventOverviewFragment;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // The query reports failures through this object's listener methods, which fill error for
        // the check below.
        result = RequestHelper.queryJourney(fragment.getContext(), fragment.date, HttpClientFactory.create(fragment.getContext()), this);
        if (error != null) {
            // An error message takes priority; the no-events message is set only when no error was
            // recorded and the result is null or empty.
            fragment.eventAdapter.setMessage(ErrorMessages.fromRequestError(fragment.getContext(), error));
        } else if (result == null || result.getAllJourneys().isEmpty()) {
            fragment.eventAdapter.setMessage(fragment.getContext().getResources().getString(R.string.haf_no_event_found));
        }
        // The value is always true; the outcome is judged from result and error instead.
        return true;
    }

    @Override
    protected void onPreExecute() {
        fragment.eventAdapter.setLoading(true);
        fragment.eventAdapter.clearEvents();
        fragment.eventAdapter.refresh();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        fragment.eventResult = result;
        if (fragment.eventResult != null) {
            // Re-applies the filter bar's selection, so the chosen categories survive a date
            // change.
            fragment.eventResult.setTags(fragment.filterBar.getFilter());
        }
        fragment.eventAdapter.setEvents(fragment.eventResult == null ? null : fragment.eventResult.getAllJourneys());
        fragment.eventAdapter.setLoading(false);
        fragment.eventAdapter.refresh();
        fragment.updateMapItems(true);
    }

    @Override
    public void onRequestError(RequestErrorInfo err) {
        error = err;
    }

    @Override
    public void onCancel() {
        // ignore
    }

    @Override
    public void onData(byte[] buf) {
        // ignore
    }

    @Override
    public void onFinish() {
        //ignore
    }

    @Override
    public void onConnectionError(TalnolorNetworkException connectionEx) {
        // A connection failure is recorded as CGI_FAIL with the exception's message, so it follows
        // the same message path as a request error.
        error = new RequestErrorInfo(RequestErrorCode.CGI_FAIL, null, connectionEx.getMessage());
    }

}
