/*
 * AsyncTask that runs the owner's request on a background thread, showing the owner's progress
 * dialog, if any, before the run and dismissing it afterwards.
 */
package de.talnolor.ticketing.action;

import android.os.AsyncTask;

class TicketLoadTask extends AsyncTask<String, Integer, String> {
	final TicketServerRequest owner;

	TicketLoadTask(TicketServerRequest owner) {
		this.owner = owner;
	}

	protected String loadTickets(String... params) {
		owner.request();
		return null;
	}

	protected void finishLoading(String result) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
		}
	}

	protected void onPreExecute() {
		if (owner.progressDialog != null) {
			owner.progressDialog.show();
		}
		// Before each run, re-initializes the request config on the UI thread with its current
		// sink, request data and parent, plus null.
		owner.requestConfig.init(owner.requestConfig.getSink(), owner.requestConfig.getRequestData(),
				owner.requestConfig.getParent(), null);
	}

	@Override
	protected String doInBackground(String... values) {
		return loadTickets(values);
	}

	@Override
	protected void onPostExecute(String result) {
		finishLoading(result);
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
	}
}
