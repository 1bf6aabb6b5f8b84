/*
 * Runs on the main thread and passes a MainThreadTimerTask's callback code to its IndexCallback
 * target.
 */
package de.talnolor.fragments;

class TimerTaskPostRunnable implements Runnable
{
	final MainThreadTimerTask task;

	TimerTaskPostRunnable(MainThreadTimerTask mainThreadTimerTask)
	{
		task = mainThreadTimerTask;
	}

	@Override
	public void run()
	{
		task.target.onIndexChanged(task.callbackCode);
	}
}
