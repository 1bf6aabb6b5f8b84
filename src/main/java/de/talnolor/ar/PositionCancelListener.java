/*
 * Cancelling the position progress dialog cancels the activity's current position task, whose
 * onCancelled then finishes the activity.
 */
package de.talnolor.ar;

import android.content.DialogInterface;

class PositionCancelListener implements DialogInterface.OnCancelListener
{
	final PositionTask task;

	PositionCancelListener(PositionTask task)
	{
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.task.activity.positionTask.cancel(true);
	}
}
