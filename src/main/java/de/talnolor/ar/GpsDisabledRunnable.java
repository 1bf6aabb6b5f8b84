/*
 * Replaces any visible progress dialog with an error dialog about disabled location, which offers
 * to quit or to open the location settings. errorShown is set on the activity before the dialog
 * appears. Back cannot close the dialog, so one of the two buttons must be chosen.
 */
package de.talnolor.ar;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class GpsDisabledRunnable implements Runnable
{
	final ARActivity activity;

	GpsDisabledRunnable(ARActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.errorShown = true;
		if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();

		new AlertDialog.Builder(this.activity)
				.setCancelable(false)
				.setTitle(this.activity.getString(R.string.haf_ar_error_title))
				.setMessage(this.activity.getString(R.string.haf_error_ar_gps_disabled))
				.setNegativeButton(this.activity.getString(R.string.haf_quit), new GpsDisabledQuitListener(this))
				.setPositiveButton(this.activity.getString(R.string.haf_ar_gps_settings), new GpsSettingsListener(this))
				.create().show();
	}
}
