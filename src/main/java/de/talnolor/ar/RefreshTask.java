/*
 * Timer task that runs on the timer's thread and posts a refresh to the activity's handler, so
 * refresh itself runs on that handler's thread.
 */
package de.talnolor.ar;

import java.util.TimerTask;

class RefreshTask extends TimerTask
{
	final ARActivity activity;
	
	RefreshTask(ARActivity activity)
	{
		super();
		
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.handler.post(new RefreshRunnable(this));
	}
}
