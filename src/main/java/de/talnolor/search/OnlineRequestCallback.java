/*
 * Relays the events of an online location request to its OnlineTask. Errors become a readable
 * suggestion, results are filtered and converted by the task, and error, cancel and finish events
 * clear the loading flag. Everything goes through the task's publish methods, so nothing is posted
 * once the task is cancelled.
 */
package de.talnolor.search;

import android.support.annotation.NonNull;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.journeysearch.JourneyListener;
import de.talnolor.utils.ErrorMessages;

import java.util.List;

/**
 * Updates the aggregator that contains this task.
 */
class OnlineRequestCallback implements JourneyListener
{

	final OnlineTask owner;

	OnlineRequestCallback(@NonNull OnlineTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void onRequestError(RequestErrorInfo errorInfo)
	{
		owner.publishSuggestion(ErrorMessages.getRequestErrorMessage(owner.owner.context, errorInfo));
		owner.publishLoading(false);
	}

	@Override
	public void onConnectionError(TalnolorNetworkException exception)
	{
		owner.publishSuggestion(ErrorMessages.getNetworkErrorMessage(owner.owner.context, exception));
		owner.publishLoading(false);
	}

	@Override
	public void onCancel()
	{
		owner.publishLoading(false);
	}

	@Override
	public void onFinish()
	{
		owner.publishLoading(false);
	}

	@Override
	public void onResults(List<Location2> locations)
	{
		// Clearing the suggestion after results removes an earlier error message; loading is not
		// cleared here.
		owner.publishResults(owner.toResults(locations));
        owner.publishSuggestion(null);
	}

	@Override
	public void onData(byte[] data)
	{
	}

}
