/*
 * Closes the dialog, then ends the activity reached through the runnable given at construction.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

/**
 * Quits the AR screen from the error dialog.
 */
class GpsDisabledQuitListener implements DialogInterface.OnClickListener
{
	final GpsDisabledRunnable runnable;

	GpsDisabledQuitListener(GpsDisabledRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The dialog is dismissed first, so a null runnable fails only after the dialog has gone.
		this.runnable.activity.finish();
	}
}
