/*
 * Loads the departure board for one station and derives the item's direction list from it.
 * loadDepartures starts a search job and blocks the calling thread until DepartureCallback
 * releases the latch. It then reads the result from the activity's shared departures field, which
 * the callback writes. cancel sets a flag that is checked after the wait and inside the scan, and
 * it makes loadDepartures return false.
 */
package de.talnolor.ar;

import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.hybrid.SearchJob;
import de.talnolor.data.request.hybrid.SearchJobFactory;
import de.talnolor.data.request.hybrid.StationBoardRequest;

import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;

class DepartureLoader
{
	final ARActivity activity;
	private boolean cancelled;
	
	DepartureLoader(ARActivity activity)
	{
		this.activity = activity;
		this.cancelled = false;
	}
	
	private StationBoardRequest buildRequest(StationItem item)
	{
		return new StationBoardRequest(item.getStation(), new TalnolorDateTime(), true);
	}
	
	protected boolean loadDepartures(StationItem item)
	{
		int timeOffset = ARActivity.getTimeOffset(item.getStation().getZoneId());
		
		Calendar from = Calendar.getInstance();
		// Shifts the current time by timeOffset minutes; for example, 60 adds 3,600,000 ms.
		from.setTimeInMillis(from.getTimeInMillis() + (timeOffset * 60 * 1000));
		
		StationBoardRequest request = buildRequest(item);
		request.setEnabled(true);
		
		SearchJob job = SearchJobFactory.create(activity, request);
		
		CountDownLatch latch = new CountDownLatch(1);
		
		job.addListener(new DepartureCallback(this, latch));
		job.searchNext();
		
		try
		{
			// Released by the first terminal callback; an interrupt ends the wait early, and the
			// method goes on with whatever activity.departures holds.
			latch.await();
		}
		catch (InterruptedException e)
		{
		}
		
		if (isCancelled())
			return false;
		
		String stationName = item.getStation().getName();
		HashSet<String> lines = new HashSet<String>();
		int count = activity.departures != null ? activity.departures.getEntryCount() : 0;
		int amount = 0;
		
		// Stops once ten entries starting at this station are found. Titles go into a set, so a
		// repeated line appears once in directions but each occurrence counts toward the ten.
		for (int i=0; i < count; i++)
		{
			ConnectionListEntry entry = activity.departures.getEntry(i);
			
			// Only add entries which start at the corresponding station
			if (stationName.equals(entry.getSection().getLocation().getName()))
			{
				lines.add(entry.getTitle());
				amount++;
				
				if (isCancelled())
					return false;
				
				if (amount >= 10)
					break;
			}
		}
		
		item.setDirections(lines);
		item.setDepartures(activity.departures != null ? activity.departures : null);
		
		// True only when at least one entry starts at this station.
		return amount > 0;
	}
	
	private boolean isCancelled()
	{
		return cancelled;
	}
	
	public void cancel()
	{
		this.cancelled = true;
	}
}
