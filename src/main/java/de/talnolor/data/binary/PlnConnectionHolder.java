/*
 * Exposes a binary planner result as a ConnectionSet2. The constructor stores the request and then
 * calls setup, which chooses the adapter variant and loads message items once from the reader's
 * linked entry lists. Connection count, lookup and date matching are delegated to the adapter.
 * Error status, start time and situational context are read from the reader's header fields and
 * attribute table. get2 and size2 serve the deduplicated message list, not the connections.
 */
package de.talnolor.data.binary;

import android.support.annotation.NonNull;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDataTypes.ConnectionSortMode;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.SotInfo;
import de.talnolor.data.impl.HimMessageBuilder;
import de.talnolor.data.impl.SotContextData;
import de.talnolor.data.request.RequestErrorCode;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TextUtils2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class PlnConnectionHolder implements ConnectionSet2
{
	private ConnectionRequest request;
	private BinaryDataReader data;
	private boolean outbound;
	private BinaryConnectionAdapter adapter;
	private List<Journey> items = new ArrayList<Journey>();
	
	public PlnConnectionHolder(ConnectionRequest req, BinaryDataReader data, boolean outbound)
	{
		request = req;
		// setup must run after request is assigned, because it reads request.isAlternative() to
		// choose the adapter variant.
		setup(data, outbound);
	}

	private void setup(BinaryDataReader data, boolean outbound)
	{
		this.data = data;
		this.outbound = outbound;
		
		// adapter type: 1/2 for alternative searches, 3/4 otherwise
		if (request.isAlternative())
			adapter = new BinaryConnectionAdapter(data, outbound ? 2 : 1);
		else
			adapter = new BinaryConnectionAdapter(data, outbound ? 4 : 3);
		
		// Items are filled here only, during construction, so the message list reflects the reader
		// as it was passed to the constructor.
		loadItems(data);
	}
	
	private void loadItems(BinaryDataReader data)
	{
		// An index offset of zero makes every bucket head 0, so the inner loop never runs and no
		// items are loaded.
		int offset = data.getIndexOffset();
		int off;
		
		// Each bucket head is a 2-byte offset stored after a 2-byte prefix; for example, idx 3
		// reads the short at offset + 8.
		for (int idx = 0; idx < data.getFlagsValue(); idx++)
		{
			off = (offset == 0) ? 0 : data.readShort(offset + 2 + (idx * 2));
			
			// entries form a linked list, the next offset is stored 16 bytes after the entry start
			while (off != 0)
			{
				// Entries that are not expanded produce no message, but the loop still follows
				// their next link.
				if (data.isEntryExpanded(off))
				{
					String title = data.getEntryCode(off);
					String headline = data.getEntryTag(off);
					String details = data.getEntryLabel(off);
					String summary = data.getEntryName(off);
					
					Hashtable<String, String> atts = data.getEntryAttributes(off);
					String priorityStr = atts.get("Priority");
					int priority = 0;
					
					// A missing Priority makes parseInt(null) throw, and non-numeric text also
					// throws; both are swallowed, so priority stays 0.
					try { priority = Integer.parseInt(priorityStr); } catch (Exception ex) {}
					
					HimMessageBuilder builder = new HimMessageBuilder();
					
					builder
					        .withTitle(title)
							.withHeadline(headline)
							.withDetails(details)
							.withPriority(priority)
							.withSummary(summary)
							.withImportant(true);
							
					Journey msg = builder.build();
					
					// Uses the built message's equals, so an entry reached through several buckets
					// is added only once.
					if (!items.contains(msg))
						items.add(msg);
				}
				
				off += 16;
				off = data.readShort(off);
			}
		}
	}

	@Override
	public Connection2 getPrevious()
	{
		return null;
	}

	@Override
	public Connection2 getNext()
	{
		return null;
	}

	@Override
	public int getCount()
	{
		return adapter.getCount();
	}

	@Override
	public boolean containsConnection(@NonNull Connection2 c)
	{
		return false;
	}

	@Override
	public Connection2 getConnection(int index)
	{
		// Checks against the adapter's count so that out-of-range indices fail here with
		// IllegalArgumentException.
		if (index < 0 || index >= getCount())
			throw new IllegalArgumentException("no such item: " + index);
		
		return adapter.getConnection(index);
	}

	@Override
	public void setSortMode(ConnectionSortMode mode)
	{
		throw new UnsupportedOperationException("Sorting not supported for PlnConnectionHolder");
	}

	@Override
	public ConnectionRequest getRequestOptions()
	{
		return request;
	}

	@Override
	public boolean hasEarlier()
	{
		// Earlier and later results are both reported as available exactly when the adapter has at
		// least one connection.
		return getCount() > 0;
	}

	@Override
	public boolean hasLater()
	{
		return getCount() > 0;
	}

	@Override
	public RequestErrorInfo getRequestParams()
	{
		// Trace of the cases: if err is 30, there is no error and null is returned. If err is 40
		// with lval 890, the code tries RequestErrorCode H_890. When no such constant exists,
		// valueOf throws and the code falls back to H_9240. Any other err value gives CGI_FAIL. In
		// each case the text is "err lval", for example "40 890".
		int err = data.getSectionTableOffset();
		int lval = data.getRecordCount();
		
		if (err == 40)
		{
			try
			{
				RequestErrorCode code = RequestErrorCode.valueOf("H_" + lval);
				return new RequestErrorInfo(code, err + " " + lval);
			}
			catch (Exception ex)
			{
				return new RequestErrorInfo(RequestErrorCode.H_9240, err + " " + lval);
			}
		}
		else
		{
			if (err == 30)
				return null;
			
			return new RequestErrorInfo(RequestErrorCode.CGI_FAIL, err + " " + lval);
		}
	}

	@Override
	public TalnolorDateTime getStartTime()
	{
		// An ISO SOT.CalcTime attribute takes precedence. If it is absent or fails to parse, the
		// day number from getFirstSectionIndex is used.
		Hashtable<String, String> atts = data.getAttributes();
		
		if (atts != null && atts.containsKey("SOT.CalcTime"))
		{
			try
			{
				return TalnolorDateTime.parseIso(atts.get("SOT.CalcTime"));
			}
			catch (Exception ex) {}
		}
		
		int time = data.getFirstSectionIndex();
		return TalnolorDateTime.fromDayNumber(time);
	}

	@Override
	public SotInfo getSotInfo()
	{
		// Hashtable cannot hold null values, so once the key is present, sotMode is non-null and
		// the switch cannot throw.
		Hashtable<String, String> atts = data.getAttributes();
		
		if (atts != null && atts.containsKey("SOT.sotMode"))
		{
			TalnolorDataTypes.SotMode mode;
			String trainName = null;
			String previousLoc = null;
			String currentLoc = null;
			String nextLoc = null;
			String fpLoc = null;
			
			String sotMode = atts.get("SOT.sotMode");
			
			// Each mode fills only its own fields and leaves the others null. An unrecognised mode
			// string yields UNKNOWN with all names null.
			switch (sotMode)
			{
				case "AT_PASSED_STOP":
					mode = TalnolorDataTypes.SotMode.AT_PASSED_STOP;
					trainName = TextUtils2.collapseSpaces(atts.get("SOT.TrainName"));
					currentLoc = atts.get("SOT.CurrentLoc");
					break;
				
				case "IN_TRAIN":
					mode = TalnolorDataTypes.SotMode.IN_TRAIN;
					trainName = TextUtils2.collapseSpaces(atts.get("SOT.TrainName"));
					previousLoc = atts.get("SOT.PreviousLoc");
					nextLoc = atts.get("SOT.NextLoc");
					break;
				
				case "AT_CHANGE_STOP":
					mode = TalnolorDataTypes.SotMode.AT_CHANGE_STOP;
					currentLoc = atts.get("SOT.CurrentLoc");
					fpLoc = atts.get("SOT.FPLoc");
					break;
				
				case "AT_DESTINATION":
					mode = TalnolorDataTypes.SotMode.AT_DESTINATION;
					currentLoc = atts.get("SOT.CurrentLoc");
					break;
				
				default:
					mode = TalnolorDataTypes.SotMode.UNKNOWN;
					break;
			}
			
			return new SotContextData(mode, trainName, previousLoc, currentLoc, nextLoc, fpLoc);
		}
		
		return null;
	}

	public boolean matchesDate(TalnolorDateTime start)
	{
		return adapter.matchesDate(start);
	}

	@Override
	public boolean isComplete()
	{
		// Only the outbound holder reports itself complete.
		return outbound;
	}

	@Override
	public Journey get2(int i)
	{
		return items.get(i);
	}

	@Override
	public int size2()
	{
		// Guards against a null list; items is initialised at declaration.
		return items != null ? items.size() : 0;
	}

	public boolean matches(boolean outbound, int dayNo)
	{
		// The requested direction decides which day check of the adapter applies, regardless of
		// this holder's own outbound flag.
		return outbound ? adapter.matchesOutboundDay(dayNo) : adapter.matchesReturnDay(dayNo);
	}
}
