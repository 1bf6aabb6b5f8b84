package de.talnolor.data.binary;

import de.talnolor.data.Leg;

/**
 * Builds the stops of the sections of a binary connection. A section's entry in the section table
 * (20 bytes, read through BinaryDataReader.getIndexedShort) holds the departure time at +0 and the
 * arrival time at +4 (PlnJourney.getDuration); the departure stop is read from +2 and the arrival
 * stop from +6, the two entry fields that follow the times. Intermediate stops exist only with
 * realtime data (PlnJourney.getLegCount) and are read through BinaryDataReader.getIndexedValue.
 */
final class LegFactory
{
	private LegFactory()
	{
	}

	/** The departure stop of the given section. */
	static Leg createFirst(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		return new BinaryStop(data, connIndex, partIndex, offset, BinaryStop.FIRST, -1);
	}

	/** The arrival stop of the given section. */
	static Leg createLast(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		return new BinaryStop(data, connIndex, partIndex, offset, BinaryStop.LAST, -1);
	}

	/** Intermediate stop stopIndex (0 = first after the departure) of the given section. */
	static Leg createIntermediate(BinaryDataReader data, int connIndex, int partIndex, int stopIndex, int offset)
	{
		return new BinaryStop(data, connIndex, partIndex, offset, BinaryStop.INTERMEDIATE, stopIndex);
	}

	/** The departure of the connection: the departure stop of its section partIndex (the first). */
	static Leg createDeparture(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		return createFirst(data, connIndex, partIndex, offset);
	}

	/** The arrival of the connection: the arrival stop of its section partIndex (the last). */
	static Leg createArrival(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		return createLast(data, connIndex, partIndex, offset);
	}
}
