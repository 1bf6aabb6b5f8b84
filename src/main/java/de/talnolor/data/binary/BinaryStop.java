package de.talnolor.data.binary;

import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.data.ValueList;

/**
 * A stop of a section of a binary connection, made by LegFactory. As in the other legs
 * (NativeStop, StopJson), -1 marks a time the stop does not have. Values are read from the data on each
 * call, only the location is kept once built.
 */
class BinaryStop implements Leg
{
	static final int FIRST = 0;
	static final int LAST = 1;
	static final int INTERMEDIATE = 2;

	private final BinaryDataReader data;
	private final int connIndex;
	private final int partIndex;
	private final int offset;
	private final int kind;
	private final int stopIndex;
	private Location2 location;

	BinaryStop(BinaryDataReader data, int connIndex, int partIndex, int offset, int kind, int stopIndex)
	{
		this.data = data;
		this.connIndex = connIndex;
		this.partIndex = partIndex;
		this.offset = offset;
		this.kind = kind;
		this.stopIndex = stopIndex;
	}

	@Override
	public Location2 getLocation()
	{
		if (location == null)
		{
			int nameIdx;
			
			if (kind == FIRST)
				nameIdx = data.getIndexedShort(connIndex, partIndex, 2);
			else if (kind == LAST)
				nameIdx = data.getIndexedShort(connIndex, partIndex, 6);
			else
				nameIdx = data.getIndexedValue(offset, partIndex, stopIndex);
			
			location = new Location2(data.getString(nameIdx).trim());
		}
		
		return location;
	}

	/** The departure time (see Leg): set for the departure stop of the section. */
	@Override
	public int getDepartureTime()
	{
		return kind == FIRST ? data.getIndexedShort(connIndex, partIndex, 0) : -1;
	}

	/** The arrival time (see Leg): set for the arrival stop of the section. */
	@Override
	public int getArrivalTime()
	{
		return kind == LAST ? data.getIndexedShort(connIndex, partIndex, 4) : -1;
	}

	@Override
	public int getRealtimeArrival()
	{
		return -1;
	}

	@Override
	public int getRealtimeDeparture()
	{
		return -1;
	}

	/** Cancelled when the realtime status of the section says so (bits 0x10 or 0x20, as in PlnJourney). */
	@Override
	public boolean isArrivalPlatformChanged()
	{
		if (!data.hasRealtime() || offset <= 0)
			return false;
		
		int val = data.readInt(offset + data.getLineCount() + (partIndex * data.getSectionCount()) + 8);
		return (val & 0x30) != 0;
	}

	@Override
	public boolean isDeparturePlatformChanged()
	{
		return false;
	}

	@Override
	public String getDeparturePlatform()
	{
		return "";
	}

	@Override
	public String getArrivalPlatform()
	{
		return "";
	}

	@Override
	public boolean isReachable()
	{
		return false;
	}

	@Override
	public boolean isRequested()
	{
		return false;
	}

	@Override
	public ValueList<Labeled> getStops()
	{
		return null;
	}

	@Override
	public boolean isRealtime()
	{
		return false;
	}

	@Override
	public boolean hasWarning()
	{
		return false;
	}

	@Override
	public boolean isAdditionalStop()
	{
		return false;
	}

	@Override
	public int getDepartureTimezoneOffset()
	{
		return 0;
	}

	@Override
	public int getArrivalTimezoneOffset()
	{
		return 0;
	}

	@Override
	public int getArrivalTimeColor()
	{
		return 0;
	}

	@Override
	public int getDepartureTimeColor()
	{
		return 0;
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
}
