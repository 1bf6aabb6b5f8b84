/*
 * Replaces any visible progress dialog with an error dialog saying the current position could not
 * be found. errorShown is set on the activity first. Back cannot close the dialog, and its only
 * button quits.
 */
package de.talnolor.ar;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class PositionErrorRunnable implements Runnable
{
	final ARActivity activity;
	
	PositionErrorRunnable(ARActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.errorShown = true;
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();

		new AlertDialog.Builder(activity)
				.setCancelable(false)
				.setTitle(activity.getString(R.string.haf_ar_error_title))
				.setMessage(activity.getString(R.string.haf_error_ar_current_position_not_found))
				.setNegativeButton(activity.getString(R.string.haf_quit), new PositionErrorQuitListener(this))
				.create().show();
	}
}
