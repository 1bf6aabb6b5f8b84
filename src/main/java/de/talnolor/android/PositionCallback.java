/*
 * Stores a location result in slot 0 of an array shared with showMobilityMap, which reads that
 * slot after a synchronous lookup; the request status is not inspected.
 */
package de.talnolor.android;

import de.talnolor.data.Location2;
import de.talnolor.ui.request.ResultListener;

class PositionCallback implements ResultListener
{
	final Location2[] results;
	final UrlIntentHandler owner;

	PositionCallback(UrlIntentHandler owner, Location2[] results)
	{
		this.owner = owner;
		this.results = results;
	}

	@Override
	public void onResult(Location2 result, int requestStatus)
	{
		this.results[0] = result;
	}
}
