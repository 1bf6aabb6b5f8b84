/*
 * Calls the activity's refresh; RefreshTask posts this runnable to the activity's handler.
 */
package de.talnolor.ar;

class RefreshRunnable implements Runnable
{
	final RefreshTask task;

	RefreshRunnable(RefreshTask task)
	{
		this.task = task;
	}

	@Override
	public void run()
	{
		this.task.activity.refresh();
	}
}
