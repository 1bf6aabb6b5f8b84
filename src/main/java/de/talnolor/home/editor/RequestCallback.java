/*
 * Result listener for the request started by NearbyDeparturesFragment.requestDepartures. A failure
 * shows a short toast unless the request was cancelled. A completion builds a station-table
 * overview and pushes it onto the fragment stack, relative to the current fragment.
 */
package de.talnolor.home.editor;

import android.support.annotation.NonNull;
import android.widget.Toast;

import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.SearchResult;
import de.talnolor.data.request.SearchResultListener;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.utils.ErrorMessages;

class RequestCallback implements SearchResultListener
{
    final NearbyDeparturesFragment fragment;

    RequestCallback(NearbyDeparturesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(RequestParams request, SearchResult result, Location2 location)
    {
        // A cancelled request shows no toast.
        if (result != SearchResult.CANCELED)
        {
            // ErrorMessages turns the result code into text for the toast; no extra detail is
            // supplied here.
            Toast.makeText(fragment.appContext.getContext(), ErrorMessages.describe(fragment.appContext.getContext(), result, null), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(@NonNull RequestParams request)
    {
        // The cast expects the StationBoardRequest that requestDepartures builds. Any other
        // request type would throw ClassCastException.
        StationTableOverviewFragment overview = StationTableScreenFactory.createScreenFromRequest(fragment.appContext.getContext(), fragment.appContext.getFragmentStackManager().getFragment(true), null, (StationBoardRequest) request);
        fragment.appContext.getFragmentStackManager().pushFragmentAt(overview, fragment.appContext.getFragmentStackManager().getFragment(true), 7);
    }
}
