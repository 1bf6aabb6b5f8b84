/*
 * Closes the dialog, then finishes the activity reached through the PositionErrorRunnable given at
 * construction.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

/**
 * Quits the AR screen from the error dialog.
 */
class PositionErrorQuitListener implements DialogInterface.OnClickListener
{
	final PositionErrorRunnable runnable;

	PositionErrorQuitListener(PositionErrorRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// The activity is looked up at click time, through the runnable's field.
		this.runnable.activity.finish();
	}
}
