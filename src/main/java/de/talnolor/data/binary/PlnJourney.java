/*
 * Presents one part (partIndex) of connection connIndex in a shared BinaryDataReader as a
 * ConnectionSet. Text fields mostly come from the part's attribute table or from string references
 * in the connection's section table. Timing, status flags and leg counts come from a record at
 * offset + line count + partIndex × section count. Legs are built by LegFactory as first,
 * intermediate or last, and messages are read once in the constructor. load and load2 hand the
 * work to tasks from the AsyncTaskFactory; route set, options and price info are stored only
 * through their setters.
 */
package de.talnolor.data.binary;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionGroup;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes.ChangeRating;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Journey2;
import de.talnolor.data.Labeled;
import de.talnolor.data.Leg;
import de.talnolor.data.NamedItem;
import de.talnolor.data.Product;
import de.talnolor.data.RouteSet;
import de.talnolor.data.StopPoint;
import de.talnolor.data.TimedEntity;
import de.talnolor.data.ValueList;
import de.talnolor.data.callback.ChangeCallback;
import de.talnolor.data.impl.AnnotatedList;
import de.talnolor.data.impl.LocationRef;
import de.talnolor.data.impl.PlaceInfo;
import de.talnolor.net.AsyncTaskFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Connection;

public class PlnJourney implements ConnectionSet
{
	private BinaryDataReader data;
	private RouteSet info;
	boolean loading = false;
	private int connIndex;
	private int partIndex;
	private NamedItem extraInfo;
	private int offset;
	private List<Journey> sections;
	/**
	 * -1 makes getStart derive the first running day from the validity bitmask; any other value is
	 * used directly as the day number.
	 */
	private int fixedIndex = -1;
	
	public PlnJourney(BinaryDataReader data, int connIndex, int partIndex, int offset)
	{
		this.data =  data;
		this.connIndex = connIndex;
		this.partIndex = partIndex;
		this.offset = offset;
		
		sections = HimMessageReader.readMessages(this.data, connIndex, partIndex);
	}
	
	/**
	 * Liefert den Namen der Komponente ohne doppelte Leerzeichen
	 */
	@Override
	@Nullable
	public String getTitle()
	{
		// The loop deletes one character of the first double space per pass until none remain; for
		// example, "ICE   12" becomes "ICE 12" after two passes.
		StringBuilder sb = new StringBuilder(readField(10).trim());
		
		while (true)
		{
			int spIndex = sb.toString().indexOf("  ");
			
			if (spIndex == -1)
				break;
			
			sb.deleteCharAt(spIndex);
		}
		
		return sb.toString().trim();
	}
	
	
	public String getLongName()
	{
		return getTitle();
	}
	
	@Override
	public StopPoint getPlatform()
	{
		// The place starts with an empty name, and the Icon attribute, when present, becomes its
		// name.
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
	public String getViaId()
	{
		return getAttribute("Category");
	}
	
	@Override
	public String getViaName()
	{
		return getAttribute("Number");
	}

	@Override
	public String getDestinationName()
	{
		return getDestinationId();
	}

	@Override
	public String getDestinationId()
	{
		return getAttribute("Line");
	}
	
	/**
	 * Never returns null: a missing table, missing key or blank value all yield "", and a present
	 * value is trimmed.
	 */
	@NonNull
	private String getAttribute(String key)
	{
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null)
		{
			String value = atts.get(key);
			
			if (value != null && !value.trim().equals(""))
				return value.trim();
		}
		
		return "";
	}

	@Override
	public String getOperator()
	{
		// Unlike getAttribute, this returns the raw value and may return null.
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null)
			return atts.get("AdminCode");
		
		return null;
	}

	@Override
	public String getProductName()
	{
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null)
			return atts.get("Operator");
		
		return null;
	}

	@Override
	public int getTrackCount()
	{
		// Only readers of version 6 or later carry the Class attribute, which is found at the
		// offset held in index slot 16. A missing or non-numeric value gives 0.
		if (data.isVersion6OrLater())
		{
			int off = data.getIndexedShort(connIndex, partIndex, 16);
			
			try
			{
				return Integer.parseInt(data.findAttribute(off, "Class"));
			}
			catch (Exception e) {}
		}
		
		return 0;
	}

	@Override
	public ProblemState getProblemState()
	{
		if (!data.hasRealtime())
			return ProblemState.INTIME;
		
		// This is the same status word that getChangeRating reads. Either bit 0x10 or bit 0x20
		// means CANCEL; for example, 0x14 gives CANCEL and 0x05 gives INTIME.
		int val = data.readInt(offset + data.getLineCount() + (partIndex * data.getSectionCount()) + 8);
		
		if ((val & 0x20) == 0x20 || (val & 0x10) == 0x10)
			return ProblemState.CANCEL;
		
		return ProblemState.INTIME;
	}
	
	@Override
	public String getNote()
	{
		return getTitle();
	}

	
	public String getLineOrCategory()
	{
		// getDestinationId never returns null, so the length check is reached without a null test.
		// An empty Line falls back to Category.
		String line = getDestinationId();
		
		if (line.length() == 0)
			line = getViaId();
		
		return line;
	}
	
	
	public String getDirection()
	{
		String val = null;
		
		// Version 6 or later reads the Direction attribute; older data reads string field 16. In
		// both cases a "---" result becomes null.
		if (data.isVersion6OrLater())
		{
			int off = data.getIndexedShort(connIndex, partIndex, 16);
			val = stripDirectionPrefix(data.findAttribute(off, "Direction"));
		}
		else if (readField(16) != null)
			val = stripDirectionPrefix(readField(16).trim());
		
		return "---".equals(val) ? null : val;
	}
	
	private static String stripDirectionPrefix(String dir)
	{
		// Only the first matching prefix is removed, after trimming; for example, "Dir. Nord"
		// becomes "Nord".
		String[] prefixes = new String[] { "Dir. ", "nach " };
		
		if (dir == null)
			return null;
		
		dir = dir.trim();
	
		for (String prefix : prefixes)
			if (dir.startsWith(prefix))
				return dir.substring(prefix.length());
		
		return dir;
	}

	@Override
	public Product getProduct()
	{
		return new LocationRef(null, getDeparture(), getStart());
	}

	@Override
	public String getOriginName()
	{
		return null;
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
	public TalnolorDateTime getStart()
	{
		if (fixedIndex == -1)
		{
			// Days are scanned from the start of the validity period. If first is 100 and last is
			// 106, and the first set bit is at idx 2, the result is day 102; if no bit is set, the
			// result is null.
			int first = data.getStartDay();
			int last = data.getEndDay();
			
			// first day within the validity period on which the connection runs
			for (int idx = 0; idx < (last - first + 1); idx++)
			{
				if (data.isBitSet(connIndex, idx))
					return TalnolorDateTime.fromDayNumber(first + idx);
			}
			
			return null;
		}
		else
			return TalnolorDateTime.fromDayNumber(fixedIndex);
	}
	
	@Override
	public int getLegCount()
	{
		// Without trips, the journey has only a departure and an arrival leg. Otherwise the
		// intermediate count is the short at byte 14 of the part record, plus 2.
		if (data.getTripCount() <= 0)
			return 2;
		
		int off = offset + data.getLineCount() + (partIndex * data.getSectionCount());
		
		return 2 + data.readShort(off + 14);
	}
	
	@Override
	public de.talnolor.data.Leg getLeg(int index)
	{
		// Index 0 is the departure and getLegCount() - 1 is the arrival, so intermediates are
		// 0-based. With 5 legs, indices 1 to 3 map to intermediates 0 to 2.
		if (index == 0)
			return LegFactory.createFirst(data, connIndex, partIndex, offset);
		
		if (index == getLegCount() - 1)
			return LegFactory.createLast(data, connIndex, partIndex, offset);
		
		return LegFactory.createIntermediate(data, connIndex, partIndex, index - 1, offset);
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
	
	@Override
	public int getDuration()
	{
		// Index slots 0 and 4 hold the start and end times. Their difference is returned in hhmm
		// form by ConnectionChecksums.
		int start = data.getIndexedShort(connIndex, partIndex, 0);
		int end = data.getIndexedShort(connIndex, partIndex, 4);
		
		return ConnectionChecksums.minutesToHhmm(ConnectionChecksums.timeDifference(end, start));
	}
	
	@Override
	public ValueList<TimedEntity> getWarnings()
	{
		return new AnnotatedList<TimedEntity>();
	}
	
	@Override
	public ValueList<String> getRemarks()
	{
		AnnotatedList<String> list = new AnnotatedList<String>();
		list.addValue(getTitle());
		return list;
	}
	
	@Override
	public ValueList<String> getNotes()
	{
		AnnotatedList<String> list = new AnnotatedList<String>();
		list.addValue(getViaName());
		return list;
	}
	
	@Override
	public ValueList<String> getAlerts()
	{
		AnnotatedList<String> list = new AnnotatedList<String>();
		String s = getDirection();
		
		if (s != null)
			list.addValue(s);
		
		return list;
	}

	@Override
	public AreaBounds getBounds()
	{
		return null;
	}

	
	public boolean isSubscribable()
	{
		Hashtable<String, String> atts = data.getAttributeTable(connIndex, partIndex);
		
		if (atts != null)
		{
			String atValue = atts.get("ABO");
	
			if (atValue != null && atValue.equalsIgnoreCase("no"))
				return false;
		}

		return true;
	}
	
	@Override
	public int getChangeDuration()
	{
		return -1;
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

	
	public boolean hasIntermediateStops()
	{
		return data.getTripCount() > 0;
	}

	
	public boolean isVisible()
	{
		return true;
	}

	
	public boolean isBookable()
	{
		return true;
	}

	
	public String getRemark()
	{
		return null;
	}

	@Override
	public ConnectionGroup getGroup()
	{
		return null;
	}

	
	public int getOccupancy()
	{
		return 0;
	}

	
	public int getFirstStopIndex()
	{
		return -1;
	}

	
	public int getLastStopIndex()
	{
		return -1;
	}

	
	public Journey getPart(int index)
	{
		return null;
	}

	@Override
	public ChangeRating getChangeRating()
	{
		if (!data.hasRealtime())
			return ChangeRating.NO_INFO;
		
		int val = data.readInt(offset + data.getLineCount() + (partIndex * data.getSectionCount()) + 8);
		
		// Only the low three bits count: 5, 4, 2 and 1 map to ratings, and 0, 3, 6 or 7 give
		// NO_INFO.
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

	
	public String getAlternativeName()
	{
		return null;
	}

	@Override
	public boolean isLoaded()
	{
		// Counts as loaded only after a route set has been supplied through setRouteSet.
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
		// Wraps the same reader for connIndex so that the journey task can resolve this part in
		// its connection.
		BinaryConnection conn = new BinaryConnection(data, connIndex);
		
		factory.createJourneyTask(data, conn, partIndex, this, callback).execute();
	}

	
	public boolean isLoading()
	{
		return loading;
	}

	@Override
	public void load2(AsyncTaskFactory factory, ChangeCallback callback)
	{
		// The wrapper clears this journey's loading flag on success and on error before
		// forwarding.
		PlnJourneyCallback cb = new PlnJourneyCallback(this, callback);
		
		factory.createConnectionTask(true, this, cb).execute();
	}

	@Override
	public List<String> getNames()
	{
		return new ArrayList<String>();
	}

	private Journey2 priceInfo;

	public void setPriceInfo(Journey2 priceInfo)
	{
		this.priceInfo = priceInfo;
	}

	
	public Journey2 getPriceInfo()
	{
		return priceInfo;
	}

	// reads a string reference from the part's entry in the section table of the connection
	private String readField(int index)
	{
		// Connection table entries are 12 bytes apart from byte 74, with the part base as an int
		// at byte 2. Part entries are 20 bytes apart from base + 74. For connIndex 2, the base is
		// read at 100; then for partIndex 1 and index 10, the string reference is the short at
		// base + 104.
		int baseOffset = data.readInt(connIndex * 12 + 74 + 2);
		return data.getString(data.readShort(baseOffset + 74 + (partIndex * 20) + index));
	}

	@Override
	public void setOptions(NamedItem item)
	{
		extraInfo = item;
	}

	@Override
	public NamedItem getOptions()
	{
		return extraInfo;
	}
	
	public void setFixedIndex(int index)
	{
		fixedIndex = index;
	}

    @Override
    public String getOriginId() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getName3() {
        return getViaName();
    }

    @Override
    public String getStartName() {
        // Both start and end names are built from new legs created by LegFactory on each call.
        return getDeparture().getLocation().getName();
    }

    @Override
    public String getEndName() {
        return getArrival().getLocation().getName();
    }

    @Override
    public boolean hasDetails() {
        // Details are reported only for cancelled parts, as decided by the realtime status bits.
        return getProblemState() == ProblemState.CANCEL;
    }

    @Override
    public boolean hasRealtime() {
        return data.hasRealtime();
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public Journey2 getJourney() {
        return this;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Connection getConnection(int idx) {
        return null;
    }

    @Override
    public boolean isModified() {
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

    @Override
    public int getChangeCount() {
        return 0;
    }

    @Override
    public boolean isRound() {
        return false;
    }
}
