package de.talnolor.data.binary;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.Journey;
import de.talnolor.data.Leg;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.hybrid.StationBoardRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Station board read from a saved binary connection result. Each connection gives one row: its
 * first ride (a section of type 2, as BinaryConnection tells rides from walks) for a departure
 * board, its last ride for an arrival board (request.isChecked(), as in StationBoard). Connections
 * without a ride give no row. Rows are built once, at construction.
 */
public class P2wResult implements ConnectionList
{
	private final StationBoardRequest request;
	private final BinaryDataReader data;
	private final List<ConnectionListEntry> entries = new ArrayList<ConnectionListEntry>();

	public P2wResult(StationBoardRequest request, BinaryDataReader data)
	{
		this.request = request;
		this.data = data;
		
		boolean arrival = request.isChecked();
		
		for (int conn = 0; conn < data.getFlagsValue(); conn++)
		{
			BinaryConnection connection = new BinaryConnection(data, conn);
			int ride = -1;
			
			for (int part = 0; part < connection.getLegCount(); part++)
			{
				if (data.getIndexedShort(conn, part, 8) == 2)
				{
					ride = part;
					
					// the first ride for departures; arrivals go on to the last one
					if (!arrival)
						break;
				}
			}
			
			if (ride >= 0)
				entries.add(new Entry(conn, ride, connection.getOffset()));
		}
	}

	@Override
	public ConnectionListEntry getEntry(int index)
	{
		return entries.get(index);
	}

	@Override
	public StationBoardRequest getRequest()
	{
		return request;
	}

	/** The arrival flag of the request, as in StationBoard. */
	@Override
	public boolean isComplete()
	{
		return request.isChecked();
	}

	@Override
	public int getEntryCount()
	{
		return entries.size();
	}

	@Override
	public boolean isSearching()
	{
		return true;
	}

	/** As PlnConnectionHolder.getStartTime: the SOT.CalcTime attribute, else the data's day. */
	@Override
	public TalnolorDateTime getStartTime()
	{
		Hashtable<String, String> atts = data.getAttributes();
		
		if (atts != null && atts.containsKey("SOT.CalcTime"))
		{
			try
			{
				return TalnolorDateTime.parseIso(atts.get("SOT.CalcTime"));
			}
			catch (Exception ex) {}
		}
		
		return TalnolorDateTime.fromDayNumber(data.getFirstSectionIndex());
	}

	@Override
	public RequestErrorInfo getRequestParams()
	{
		return null;
	}

	@Override
	public int size2()
	{
		return 0;
	}

	@Override
	public Journey get2(int i)
	{
		return null;
	}

	/** One row: a ride section of a connection. */
	private class Entry extends PlnJourney implements ConnectionListEntry
	{
		Entry(int connIndex, int partIndex, int offset)
		{
			super(data, connIndex, partIndex, offset);
		}

		/** The stop the board is for: the departure of the ride, or its arrival on an arrival board. */
		@Override
		public Leg getSection()
		{
			return P2wResult.this.isComplete() ? getArrival() : getDeparture();
		}

		/** The request's day (today without one) at the time of the stop, as in StationBoardEntry. */
		@Override
		public TalnolorDateTime getTime()
		{
			TalnolorDateTime date = request.getDate();
			
			if (date == null)
				date = new TalnolorDateTime();
			
			Leg stop = getSection();
			int time = P2wResult.this.isComplete() ? stop.getArrivalTime() : stop.getDepartureTime();
			return new TalnolorDateTime(date.getDaysSince1980(), time);
		}
	}
}
