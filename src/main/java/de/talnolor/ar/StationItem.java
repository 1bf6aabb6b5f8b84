package de.talnolor.ar;

import android.view.View;

import de.talnolor.data.ConnectionList;
import de.talnolor.data.Location2;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds one nearby station for display: the station, its departures and sorted line titles, its
 * line group, a sort index, a screen offset, and the view drawn for it. Every field is a plain
 * setter and getter pair except directions, which is stored as a sorted array.
 */
public class StationItem
{
	private Location2 station;
	private ConnectionList departures;
	private String[] directions;
	private int sortIndex;
	private int offsetX;
	private int offsetY;
	private View view;
	private LineGroup lineGroup;

	public void setView(View view)
	{
		this.view = view;
	}

	public View getView()
	{
		return view;
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public void setStation(Location2 station)
	{
		this.station = station;
	}

	public Location2 getStation()
	{
		return station;
	}

	public void setSortIndex(int sortIndex)
	{
		this.sortIndex = sortIndex;
	}

	public int getSortIndex()
	{
		return sortIndex;
	}

	public void setOffset(int x, int y)
	{
		this.offsetX = x;
		this.offsetY = y;
	}

	public ConnectionList getDepartures()
	{
		return this.departures;
	}
	
	public void setDepartures(ConnectionList departures)
	{
		this.departures = departures;
	}
	
	/**
	 * Copies the set into an array in natural String order, e.g. {"S7","S5","S75"} becomes
	 * ["S5","S7","S75"]. Null clears the directions, and an empty set gives an empty array.
	 */
	public void setDirections(HashSet<String> directions)
	{
		if (directions == null)
		{
			this.directions = null;
			return;
		}
		
		String[] directionArray = new String[directions.size()];
		directions.toArray(directionArray);
		Arrays.sort(directionArray);
		
		this.directions = directionArray;
	}

	public String[] getDirections()
	{
		return this.directions;
	}
	
	public void setLineGroup(LineGroup lineGroup)
	{
		this.lineGroup = lineGroup;
	}
	
	public LineGroup getLineGroup()
	{
		return this.lineGroup;
	}
}
