/*
 * Main-thread task that moves the request screen's avatar back to its default position after a
 * search reports an error.
 */
package de.talnolor.planner.request.waehlscheibe;

class ResetDragLayoutTask implements Runnable
{
	final ConnectionResultHandler handler;

	ResetDragLayoutTask(ConnectionResultHandler handler)
	{
		this.handler = handler;
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void run()
	{
		handler.fragment.dragLayout.resetAvatarPosition();
	}
}
