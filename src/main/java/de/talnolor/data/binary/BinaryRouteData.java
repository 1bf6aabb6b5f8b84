package de.talnolor.data.binary;

import de.talnolor.data.Flag;
import de.talnolor.data.RouteDataSource;

import java.util.Hashtable;

/**
 * Fare data of one connection of a binary result, from the table that
 * BinaryDataReader.getGisTableOffset finds (version 1). The reader addresses its records
 * (getRecordAddress: record size at +4, records from +12) and their fields (+6, +8, +10), but
 * nothing in the project says which field holds the fare sets, fares or tickets of a connection.
 * So this source offers no fare sets: getCount is 0, which every consumer (TariffOverviewBuilder,
 * PriceFormatter) checks before reading further; the other methods give empty values.
 */
class BinaryRouteData extends RouteDataSource
{
	BinaryRouteData(BinaryDataReader reader, int table, int connIndex)
	{
	}

	@Override
	public int getCount()
	{
		return 0;
	}

	@Override
	public int getItemLength(int row)
	{
		return row;
	}

	@Override
	public int findIndex(int flag, int id)
	{
		return id;
	}

	@Override
	public Flag findEntry(String s)
	{
		return null;
	}

	@Override
	public int getDuration(int row, int keyByte)
	{
		return keyByte;
	}

	@Override
	public Hashtable<String, String> getAttributes(int eventno)
	{
		return new Hashtable<String, String>();
	}

	@Override
	public int getStartIndex(int entryNo)
	{
		return 0;
	}

	@Override
	public int getEndIndex(int entryNo)
	{
		return 0;
	}

	@Override
	public Hashtable<String, String> getExtraAttributes(int eventno)
	{
		return new Hashtable<String, String>();
	}

	@Override
	public String getName2(int column)
	{
		return null;
	}

	@Override
	public int getType(int column)
	{
		return -1;
	}

	@Override
	public String getCode(int column)
	{
		return null;
	}

	@Override
	public Flag getEntryAt(int row)
	{
		return null;
	}
}
