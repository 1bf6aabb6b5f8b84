/*
 * Cancelling the first station progress dialog cancels the activity's current station task.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class StationCancelListener implements DialogInterface.OnCancelListener
{
	final StationLoadTask task;

	StationCancelListener(StationLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.task.activity.stationTask.cancel(true);
	}
}
