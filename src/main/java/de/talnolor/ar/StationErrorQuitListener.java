/*
 * Cancel button of the station error dialog: closes the dialog and finishes the activity.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class StationErrorQuitListener implements DialogInterface.OnClickListener
{
	final StationLoadTask task;

	StationErrorQuitListener(StationLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.task.activity.finish();
	}
}
