/*
 * Reads one 12-byte record of a leg's stop table on demand. Name, subtitle and code are string
 * references at bytes 0, 6 and 8, while the start and end indices are shorts at 2 and 4. Each
 * getter recomputes stopTableOffset, so nothing is cached. The stop has no messages or children.
 */
package de.talnolor.data.binary;

import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.ValueList;
import de.talnolor.data.impl.AnnotatedList;

class PlnLegStop implements RouteInfo
{
	final PlnLeg leg;
	
	private final int stopIndex;
	
	PlnLegStop(PlnLeg leg, int stopIndex)
	{
		this.leg = leg;
		this.stopIndex = stopIndex;
	}

	@Override
	public String getTitle()
	{
		// Records follow a 2-byte count, so stopIndex 2 starts at stopTableOffset + 26.
		int nameIdx = leg.data.readShort(leg.stopTableOffset() + 2 + (stopIndex * 12) + 0);
		return leg.data.getString(nameIdx);
	}

	@Override
	public String getSubtitle()
	{
		int subtitleIdx = leg.data.readShort(leg.stopTableOffset() + 2 + (stopIndex * 12) + 6);
		String subtitle = leg.data.getString(subtitleIdx);
		
		// Ignore '---' placeholder subtitles
		return "---".equals(subtitle) ? null : subtitle;
	}
	
	@Override
	public String getCode()
	{
		int idx = leg.data.readShort(leg.stopTableOffset() + 2 + (stopIndex * 12) + 8);
		String code = leg.data.getString(idx);
		
		// Ignore '---' placeholder codes
		return "---".equals(code) ? null : code;
	}

	@Override
	public ValueList<Labeled> getMessages()
	{
		return new AnnotatedList<Labeled>();
	}

	@Override
	public int size2()
	{
		return 0;
	}

	@Override
	public int getLevel()
	{
		return 0;
	}

	@Override
	public Journey get2(int i)
	{
		return null;
	}

	@Override
	public int getStartIndex()
	{
		// The start index is at byte 2 of the record and the end index at byte 4.
		return leg.data.readShort(leg.stopTableOffset() + 2 + (stopIndex * 12) + 2);
	}

	@Override
	public int getEndIndex()
	{
		return leg.data.readShort(leg.stopTableOffset() + 2 + (stopIndex * 12) + 4);
	}
}
