/*
 * Cancelling the horizontal station progress dialog cancels the activity's current station task,
 * just as cancelling the first dialog does.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class StationProgressCancelListener implements DialogInterface.OnCancelListener
{
	final StationLoadTask task;

	StationProgressCancelListener(StationLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.task.activity.stationTask.cancel(true);
	}
}
