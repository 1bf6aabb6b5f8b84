/*
 * Retry button of the station error dialog: starts a new station load from the location the
 * activity currently holds.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class StationRetryListener implements DialogInterface.OnClickListener
{
	final StationLoadTask task;

	StationRetryListener(StationLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.task.activity.loadStations(this.task.activity.currentLocation);
	}
}
