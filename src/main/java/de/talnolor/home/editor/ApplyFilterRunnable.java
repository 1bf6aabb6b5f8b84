/*
 * Runs on the main thread after NearbyDeparturesFragment.applyFilter posts it. It filters the
 * departures adapter, then shows either the list or a hint that no departure matches the filter.
 */
package de.talnolor.home.editor;

import de.talnolor.android.sbahnberlin.R;

class ApplyFilterRunnable implements Runnable
{
    final NearbyDeparturesFragment fragment;
    final int filterIndex;

    ApplyFilterRunnable(NearbyDeparturesFragment fragment, int filterIndex)
    {
        this.fragment = fragment;
        this.filterIndex = filterIndex;
    }

    @Override
    public void run()
    {
        // A false result from the adapter leads to the no-match hint. showMessage posts another
        // runnable, so the views change only after this one has returned.
        boolean fulfilled = fragment.departuresAdapter.applyFilter(filterIndex);
        if (fulfilled)
        {
            fragment.showMessage(true, "");
        }
        else
        {
            fragment.showMessage(false, fragment.appContext.getContext().getResources().getString(R.string.haf_hint_stationlist_no_result_matching_filter));
        }
    }
}
