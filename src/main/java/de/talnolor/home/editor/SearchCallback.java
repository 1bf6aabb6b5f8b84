/*
 * Listener for the first search started by loadDepartures. Request errors, connection errors and
 * the finish signal each report a failure message through showMessage. A result is stored in the
 * adapter, and the adapter's current filter is applied again, which decides whether the list or
 * the no-match hint appears.
 */
package de.talnolor.home.editor;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.SearchListener;
import de.talnolor.utils.ErrorMessages;

class SearchCallback implements SearchListener
{
    final NearbyDeparturesFragment fragment;

    SearchCallback(NearbyDeparturesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRequestError(RequestErrorInfo errorInfo)
    {
        fragment.showMessage(false, ErrorMessages.describe(fragment.appContext.getContext(), errorInfo));
    }

    @Override
    public void onConnectionError(TalnolorNetworkException exception)
    {
        fragment.showMessage(false, ErrorMessages.describe(fragment.appContext.getContext(), exception));
    }

    @Override
    public void onData(byte[] data)
    {
        //ignored
    }

    @Override
    public void onFinish()
    {
        // Reports success false, so ShowResultRunnable hides the list and shows this text.
        fragment.showMessage(false, fragment.appContext.getContext().getString(R.string.haf_search_cancelled));
    }

    @Override
    public void onResultAvailable(ConnectionList result)
    {
        fragment.departuresAdapter.setResults(result);
        // applyFilter posts ApplyFilterRunnable, so the filter runs on the main thread after this
        // callback returns.
        fragment.applyFilter(fragment.departuresAdapter.getFilter());
    }

    @Override
    public void onCancel()
    {
        //ignored
    }

    @Override
    public void onResultUpdated(ConnectionList result)
    {
        //ignored
    }
}
