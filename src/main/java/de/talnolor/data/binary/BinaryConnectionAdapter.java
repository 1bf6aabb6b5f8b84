package de.talnolor.data.binary;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;

/**
 * The connections of a binary result, by index. The number of connections is the header value
 * that also counts the per-connection message lists (BinaryDataReader.getFlagsValue, as walked by
 * PlnConnectionHolder and HimMessageReader). Each connection is built once, so a day chosen through
 * the match methods stays set on it.
 */
class BinaryConnectionAdapter
{
	private final BinaryDataReader data;

	private BinaryConnection[] connections;

	/**
	 * type is 1/2 for alternative searches, 3/4 otherwise, the even ones outbound
	 * (PlnConnectionHolder); nothing in the data read here depends on it.
	 */
	BinaryConnectionAdapter(BinaryDataReader data, int type)
	{
		this.data = data;
		connections = new BinaryConnection[Math.max(0, data.getFlagsValue())];
	}

	int getCount()
	{
		return connections.length;
	}

	Connection2 getConnection(int index)
	{
		return get(index);
	}

	private BinaryConnection get(int index)
	{
		if (connections[index] == null)
			connections[index] = new BinaryConnection(data, index);
		
		return connections[index];
	}

	/**
	 * Sets the given date on every connection that runs on it; false if the date is null or no
	 * connection runs on it.
	 */
	boolean matchesDate(TalnolorDateTime date)
	{
		if (date == null)
			return false;
		
		return matchesDay(date.getDaysSince1980() - data.getStartDay());
	}

	/** As matchesDate, for day dayNo of the validity period (0 = its first day). */
	boolean matchesOutboundDay(int dayNo)
	{
		return matchesDay(dayNo);
	}

	/** As matchesDate, for day dayNo of the validity period (0 = its first day). */
	boolean matchesReturnDay(int dayNo)
	{
		return matchesDay(dayNo);
	}

	private boolean matchesDay(int dayNo)
	{
		if (dayNo < 0 || dayNo > data.getEndDay() - data.getStartDay())
			return false;
		
		boolean any = false;
		
		for (int i = 0; i < getCount(); i++)
		{
			if (data.isBitSet(i, dayNo))
			{
				get(i).setStopIndex(data.getStartDay() + dayNo);
				any = true;
			}
		}
		
		return any;
	}
}
