/*
 * Forwards load results to the wrapped callback after clearing the journey's loading flag, so the
 * flag is reset on both success and error before the caller reacts.
 */
package de.talnolor.data.binary;

import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.request.RequestErrorInfo;

class PlnJourneyCallback implements ChangeCallback
{
	final PlnJourney journey;
	
	private ChangeCallback callback;
	
	public PlnJourneyCallback(PlnJourney journey, ChangeCallback callback)
	{
		this.journey = journey;
		this.callback = callback;
	}

	@Override
	public void onError(RequestErrorInfo err)
	{
		journey.loading = false;
		callback.onError(err);
	}

	@Override
	public void onSuccess()
	{
		journey.loading = false;
		callback.onSuccess();
	}
}
