package de.talnolor.ar;

/**
 * A group the AR stations are sorted by. Stations are put into the group whose id matches.
 */
public class LineGroup
{
	private final int id;
	private final String name;

	public LineGroup(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
