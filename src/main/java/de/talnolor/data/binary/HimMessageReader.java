package de.talnolor.data.binary;

import de.talnolor.data.Journey;
import de.talnolor.data.impl.HimMessageBuilder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Reads the messages of one connection, or of one of its sections, from the message index of the
 * binary data. The index holds one linked list per connection (heads at index + 2 + 2 * conn, as
 * PlnConnectionHolder walks them); each entry links to the section it belongs to, 0xffff (-1)
 * marking a message of the whole connection.
 */
final class HimMessageReader
{
	private HimMessageReader()
	{
	}

	/**
	 * Returns the messages whose entry links to the given section; partIndex -1 gives those of the
	 * whole connection. Without a message index, or for a connection beyond the lists, the list is
	 * empty.
	 */
	static List<Journey> readMessages(BinaryDataReader data, int connIndex, int partIndex)
	{
		List<Journey> messages = new ArrayList<Journey>();
		int offset = data.getIndexOffset();
		
		if (offset == 0 || connIndex < 0 || connIndex >= data.getFlagsValue())
			return messages;
		
		int off = data.readShort(offset + 2 + (connIndex * 2));
		
		// same linked list as in PlnConnectionHolder: the next entry is the short 16 bytes in
		while (off != 0)
		{
			if (data.getEntryLink(off) == partIndex)
			{
				Hashtable<String, String> atts = data.getEntryAttributes(off);
				int priority = 0;
				
				// A missing or non-numeric Priority value leaves the priority at 0.
				try { priority = Integer.parseInt(atts.get("Priority")); } catch (Exception ex) {}
				
				Journey msg = new HimMessageBuilder()
						.withTitle(data.getEntryCode(off))
						.withHeadline(data.getEntryTag(off))
						.withDetails(data.getEntryLabel(off))
						.withPriority(priority)
						.withSummary(data.getEntryName(off))
						.withImportant(data.isEntryExpanded(off))
						.build();
				
				if (!messages.contains(msg))
					messages.add(msg);
			}
			
			off = data.readShort(off + 16);
		}
		
		return messages;
	}
}
