/*
 * Represents one part of a connection as a GIS element, such as a walk, bike, car, transfer or
 * deviation. The constructor reads the part's messages; only for selected parts does it load stops
 * and build route geometry eagerly, so other parts stay unloaded and report no routes. The
 * geometry block and the stop table are found through index slot 14 plus the header int at 62,
 * with the stop table placed right after the points. PlnLegStop reads its records through
 * stopTableOffset and the shared data field.
 */
package de.talnolor.data.binary;

import android.support.annotation.Nullable;

import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.ProductGroup;
import de.talnolor.data.RouteInfo;
import de.talnolor.data.RouteSet;
import de.talnolor.data.RouteSetBuilder;
import de.talnolor.data.StopPoint;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.GisLocation;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.net.AsyncTaskFactory;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class PlnLeg implements GisElement
{
	private final int connIndex;
	private final int partIndex;
	final BinaryDataReader data;
	private final int offset;
	private RouteSet info;
	private Vector<RouteInfo> stops;
	private List<Journey> sections;
	
	public PlnLeg(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		this.data = data;
		this.connIndex = connIndex;
		this.partIndex = partIndex;
		this.offset = offset;
		
		sections = HimMessageReader.readMessages(this.data, connIndex, partIndex);
		
		// isSelected reads the reader through getGisType, so all fields must already be assigned,
		// as they are above.
		if (isSelected())
		{
			loadStops();
			buildInfo();
		}
	}
	
	private void buildInfo()
	{
		// With no points, info stays null, so isLoaded reports false.
		int len = countStops();
		
		if (len == 0)
			return;
		
		Vector<GeoPoint> pts = new Vector<GeoPoint>();
		int off = data.getIndexedShort(connIndex, partIndex, 14);
		
		// each point takes 8 bytes: two ints
		for (int idx = 0; idx < countStops(); idx++)
		{
			// Skips the 2-byte point count, then reads 8 bytes per point. With slot 100, int at 62
			// equal to 1000 and idx 1, the point starts at 1110. Latitude is stored first, but
			// GeoPoint receives longitude first.
			int x = off + data.readInt(62) + 2 + (idx * 8);
			
			int lat = data.readInt(x + 0);
			int lon = data.readInt(x + 4);
			
			pts.add(new GeoPoint(lon, lat));
		}
		
		info = new RouteSetBuilder().addRoute(pts).build();
	}
	
	private int countStops()
	{
		// A zero int at 62 means there is no geometry block, so the count is 0.
		if (data.readInt(62) == 0)
			return 0;
		
		int off = data.getIndexedShort(connIndex, partIndex, 14);
		
		// The point count is the short at the start of the geometry block.
		return data.readShort(off + data.readInt(62) + 0);
	}


	@Override
	public Leg getDeparture()
	{
		return LegFactory.createFirst(data, connIndex, partIndex, offset);
	}

	@Override
	public Leg getArrival()
	{
		return LegFactory.createLast(data, connIndex, partIndex, offset);
	}
	
	
	public int getDuration()
	{
		int start = data.getIndexedShort(connIndex, partIndex, 0);
		int end = data.getIndexedShort(connIndex, partIndex, 4);
		
		return ConnectionChecksums.minutesToHhmm(ConnectionChecksums.timeDifference(end, start));
	}

	@Override
	public StopPoint getPlatform()
	{
		PlaceInfo place = new PlaceInfo("");
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null && atts.containsKey("Icon"))
		{
			String icon = atts.get("Icon");
			place.setName(icon);
		}
		
		return place;
	}
	
	@Override
	public ChangeRating getChangeRating()
	{
		if (!data.hasRealtime())
			return ChangeRating.NO_INFO;
		
		int val = data.readInt(offset + data.getLineCount() + (partIndex * data.getSectionCount()) + 8);
		
		switch (val & 7)
		{
			case 5:
				return ChangeRating.GUARANTEED;
			case 4:
				return ChangeRating.REACHABLE;
			case 2:
				return ChangeRating.UNLIKELY;
			case 1:
				return ChangeRating.IMPOSSIBLE;
		}
		
		return ChangeRating.NO_INFO;
	}
	
	@Override
	public ValueList<Labeled> getStops()
	{
		return new IndexedElementList(data, connIndex, partIndex);
	}

	@Override
	public int size2()
	{
		return sections.size();
	}

	@Override
	public de.talnolor.data.Journey get2(int i)
	{
		return sections.get(i);
	}

	@Override
	public boolean isLoaded()
	{
		return info != null;
	}

	@Override
	public RouteSet getRouteSet()
	{
		return info;
	}

	@Override
	public void setRouteSet(RouteSet info)
	{
		this.info = info;
	}

	@Override
	public void load(AsyncTaskFactory factory, ChangeCallback callback)
	{
		// Geometry is built only in the constructor. This method never calls the factory and
		// always reports an UNKNOWN error to the callback.
		callback.onError(new RequestErrorInfo(RequestErrorCode.UNKNOWN, ""));
	}

	@Override
	public boolean hasRoutes()
	{
		return stops != null;
	}

	@Override
	public Vector<RouteInfo> getRoutes()
	{
		return stops;
	}

	@Override
	public void setRoutes(Vector<RouteInfo> stops)
	{
		this.stops = stops;
	}
	
	@Override
	@Nullable
	public String getTitle()
	{
		return null;
	}

	@Override
	public int getChangeDuration()
	{
		return -1;
	}

	
	public boolean isSubscribable()
	{
		return false;
	}

	
	public boolean hasWarnings()
	{
		return false;
	}

	
	public int getPriority()
	{
		return 0;
	}

	@Override
	public int getDepartureDelay()
	{
		return -1;
	}

	@Override
	public int getSectionDuration()
	{
		return -1;
	}

	
	public int getWaitingTime()
	{
		return -1;
	}

	
	public int getTransferTime()
	{
		return -1;
	}
	
	@Override
	public TalnolorDataTypes.IVGisType getGisType()
	{
		// Slot 8 gives the type: 3 is a transfer, 4 is a deviation, and 1 is individual travel
		// refined by GisRoutingType, with WALK as the default. Anything else is UNKNOWN.
		int type = data.getIndexedShort(connIndex, partIndex, 8);
		
		if (type == 3)
			return TalnolorDataTypes.IVGisType.TRANSFER;
		
		if (type == 1)
		{
			Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
			
			if (atts != null && atts.containsKey("GisRoutingType"))
			{
				String routingType = atts.get("GisRoutingType");
				
				switch (routingType)
				{
					case "BIKE":
						return TalnolorDataTypes.IVGisType.BIKE;
					case "FOOT":
						return TalnolorDataTypes.IVGisType.WALK;
					case "CAR":
						return TalnolorDataTypes.IVGisType.CAR;
				}
			}
			
			return TalnolorDataTypes.IVGisType.WALK;
		}

		if (type == 4)
			return TalnolorDataTypes.IVGisType.DEVIATION;

		return TalnolorDataTypes.IVGisType.UNKNOWN;
	}
	
	@Override
	public boolean isPartial()
	{
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null)
		{
			String atValue = atts.get("Hide");
	
			// Only the exact value "1" hides the part.
			if (atValue != null && atValue.equals("1"))
				return true;
		}
		
		return false;
	}

	@Override
	public boolean isEditable()
	{
		return false;
	}
	
	/** True for the first or last part of the connection, unless it is a transfer, deviation or unknown type. */
	@Override
	public boolean isSelected()
	{
		// The connection's section count is the short at byte 80 of its 12-byte entry. A part is
		// selected only when it is the first or the last part and its GIS type is WALK, BIKE or
		// CAR.
		int connSectionCount = data.readShort(connIndex * 12 + 74 + 6);
		
		return (partIndex == 0 || partIndex == connSectionCount - 1) && getGisType() != TalnolorDataTypes.IVGisType.TRANSFER && getGisType() != TalnolorDataTypes.IVGisType.DEVIATION && getGisType() != TalnolorDataTypes.IVGisType.UNKNOWN;
	}

	@Override
	public ProductGroup getStatus()
	{
		return null;
	}

	@Override
	public String getDescription()
	{
		return "";
	}

	@Override
	public String getTitle2()
	{
		return getTitle();
	}

	@Override
	@Nullable
	public String getSubtitle()
	{
		return null;
	}
	
	private boolean hasStopTable()
	{
		// Bit 0 of the header int at 66 marks whether stop tables are present.
		int val = data.readInt(66);
		return (val & 0x1) == 1;
	}
	
	final int stopTableOffset()
	{
		int offset = data.getIndexedShort(connIndex, partIndex, 14);
		// The stop table follows the geometry block's 2-byte count and 8-byte points. With slot
		// 100, int at 62 equal to 1000 and 3 points, the table starts at 1126.
		return offset + data.readInt(62) + 2 + (countStops() * 8);
	}
	
	private int countDetailStops()
	{
		if (!hasStopTable())
			return 0;
		
		// A zero geometry base or zero part offset means no table, so the count is 0; otherwise
		// the count is the short at the table start.
		if (data.readInt(62) > 0)
			if (data.getIndexedShort(connIndex, partIndex, 14) > 0)
				return data.readShort(stopTableOffset() + 0);
		
		return 0;
	}
	
	private void loadStops()
	{
		stops = new Vector<RouteInfo>();
		
		if (hasStopTable())
		{
			// Each PlnLegStop keeps only its index and reads its record lazily through this leg.
			for (int idx = 0; idx < countDetailStops(); idx++)
				stops.add(new PlnLegStop(this, idx));
		}
		else
		{
			// Without a stop table, slot 12 supplies a single named location. An empty name leaves
			// the list empty, yet hasRoutes still returns true.
			String name = data.getIndexedString(connIndex, partIndex, 12);
			
			if (name != null && name.length() > 0)
				stops.add(new GisLocation(name));
		}
	}

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public int getDuration2() {
        return -1;
    }

    @Override
    public int getChangeTime() {
        return -1;
    }

    @Override
    public int getMinChangeTime() {
        return -1;
    }

    @Override
    public int getWalkTime() {
        return -1;
    }
}
