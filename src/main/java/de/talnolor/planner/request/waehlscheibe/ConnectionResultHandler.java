/*
 * Handles the outcome of a connection search started from DialRequestFragment. A result is stored
 * in the planner controller, which then shows the overview. An error is shown as a toast only
 * while the fragment is visible, and the avatar is returned to its default position by a task
 * posted to the main thread.
 */
package de.talnolor.planner.request.waehlscheibe;

import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.planner.ResultCallback;
import de.talnolor.utils.ViewUtils;

class ConnectionResultHandler implements ResultCallback
{
	final DialRequestFragment fragment;

	ConnectionResultHandler(DialRequestFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onConnectionResult(ConnectionRequest request)
	{
		fragment.searcher.setRequestParams(request);
		fragment.searcher.showOverview(fragment);
	}

	@Override
	public void onErrorMessage(String msg)
	{
		if (fragment.isVisible())
		{
			ViewUtils.showToast(fragment.getContext(), msg, true);
		}
		// no search, reset to original position
		fragment.postOnMainThread(new ResetDragLayoutTask(this));
	}
}
