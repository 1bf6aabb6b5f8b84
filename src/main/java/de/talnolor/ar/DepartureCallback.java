/*
 * Bridges a search job's callbacks to DepartureLoader's blocking wait. A delivered result is
 * stored in the activity's shared departures field, while updated results and raw data are
 * ignored. Each terminal callback (request error, finish, connection error, cancel) counts the
 * latch down. DepartureLoader creates the latch with a count of one, so the first of these
 * releases the waiting thread and later ones change nothing.
 */
package de.talnolor.ar;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.SearchListener;

import java.util.concurrent.CountDownLatch;

class DepartureCallback implements SearchListener
{
	final DepartureLoader loader;
	final CountDownLatch latch;
	
	DepartureCallback(DepartureLoader loader, CountDownLatch latch)
	{
		this.loader = loader;
		this.latch = latch;
	}
	
	@Override
	public void onRequestError(RequestErrorInfo errorInfo)
	{
		this.latch.countDown();
	}

	@Override
	public void onResultAvailable(ConnectionList result)
	{
		loader.activity.departures = result;
	}

	@Override
	public void onResultUpdated(ConnectionList result)
	{
		
	}

	@Override
	public void onData(byte[] data)
	{
		
	}

	@Override
	public void onFinish()
	{
		this.latch.countDown();
	}

	@Override
	public void onConnectionError(TalnolorNetworkException e)
	{
		this.latch.countDown();
	}

	@Override
	public void onCancel()
	{
		this.latch.countDown();
	}
}
