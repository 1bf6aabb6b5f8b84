/*
 * Shows a cancelable spinner while a background thread waits for a position fix. doInBackground
 * clears the activity's positionFound flag and blocks in waitForPosition. onPostExecute closes the
 * spinner afterwards. Cancelling the spinner cancels the task, and onCancelled then finishes the
 * activity.
 */
package de.talnolor.ar;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import de.talnolor.android.sbahnberlin.R;

class PositionTask extends AsyncTask<Void, Void, Void>
{
	final ARActivity activity;
	private ProgressDialog progressDialog;
	
	PositionTask(ARActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage(this.activity.getString(R.string.haf_ar_progress_position));
		this.progressDialog.setIndeterminate(true);
		this.progressDialog.setOnCancelListener(new PositionCancelListener(this));
		this.progressDialog.show();
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		this.activity.positionFound = false;
		this.activity.waitForPosition(this.activity.currentLocation, this);
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		this.dismissDialog(result);
	}
	
	protected void dismissDialog(Void result)
	{
		if (this.progressDialog != null)
			this.progressDialog.dismiss();
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		
		this.activity.finish();
	}
}
