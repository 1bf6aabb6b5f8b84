/*
 * Loads the departures for one station off the main thread and reflects the outcome in the
 * activity's views. Before loading, the departures view is hidden and the progress view shown. On
 * success the departures are shown only if that station is still the selected one. On failure an
 * error dialog offers retry or cancel through RetryClickListener and DialogDismissListener.
 */
package de.talnolor.ar;

import android.os.AsyncTask;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;

class DeparturesLoadTask extends AsyncTask<Void, Void, Boolean> {

    final ARActivity activity;
    StationItem request;
    private DepartureLoader loader;

    public DeparturesLoadTask(ARActivity activity, StationItem station) {
        this.activity = activity;
        this.request = station;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.departuresView.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The loader is kept in a field so onCancelled can stop a load that is still running; it
        // stays null if cancellation comes before this point.
        loader = new DepartureLoader(activity);
        return loader.loadDepartures(request);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if(loader != null) {
            loader.cancel();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected void showResult(Boolean success) {
        if(isCancelled()) {
            return;
        }

        activity.progressView.setVisibility(View.GONE);

        if(!success) {
            new android.support.v7.app.AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.haf_ar_error_title))
                    .setMessage(activity.getString(R.string.haf_error_ar_departures))
                    .setPositiveButton(activity.getString(R.string.haf_retry), new RetryClickListener(this))
                    .setNegativeButton(
                            activity.getString(R.string.haf_cancel),
                            new DialogDismissListener(this)).create().show();
        }
        else {
            // Drops a result for a station the user has since left, comparing station id numbers
            // rather than object identity.
            if (activity.selectedStation != null &&
                    activity.selectedStation.getStation().getIdNumber() == request.getStation().getIdNumber()) {

                ARActivity.showDepartures(activity, request, activity.departureTarget);
            }
        }


    }

}
