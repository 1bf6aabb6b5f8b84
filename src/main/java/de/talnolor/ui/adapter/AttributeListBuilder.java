package de.talnolor.ui.adapter;

import android.content.Context;

import de.talnolor.app.config.messages.MessageContainer;
import de.talnolor.app.config.messages.MessageFormat;
import de.talnolor.app.config.messages.MessageTag;
import de.talnolor.data.Journey;
import de.talnolor.data.MessageHolder;
import de.talnolor.data.SectionList;
import de.talnolor.data.impl.CombinedHimMessage;
import de.talnolor.data.impl.EquatableJourney;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * class responsible for loading data of a {@link de.talnolor.data.MessageHolder} and search for
 * specific data identifiers by using a {@link de.talnolor.app.config.messages.MessageContainer}
 */
public class AttributeListBuilder implements ItemLoader {

	/**
	 * The comparator reads this builder's public formatter at compare time, so replacing the
	 * formatter changes the sort order.
	 */
	private AttributeComparator comparator = new AttributeComparator(this);
	public MessageContainer formatter;
	private Context context;

	/**
	 * constructor of the {@link AttributeListBuilder}
	 *
	 * @param context
	 *            calling context
	 * @param formatter
	 *            formatter used to retrieve specific data identifiers
	 */
	public AttributeListBuilder(Context context, MessageContainer formatter) {
		this.formatter = formatter;
		this.context = context;
	}

    @Override
    public synchronized List<Journey> loadItems(final MessageHolder data) {
		List<Journey> presentedList = new ArrayList<>();
		if (formatter == null || data == null)
			return presentedList;

		// collect all data items
		List<EquatableJourney> completeList = new ArrayList<>();
		// Breadth-first walk over data and its nested sections. 128 is only an initial capacity,
		// and null holders are skipped.
		Queue<MessageHolder> queue = new ArrayDeque<>(128);
		queue.add(data);
		while (!queue.isEmpty()) {
			MessageHolder editedStop = queue.poll();
			if (editedStop == null)
				continue;
			for (int i = 0; i < editedStop.getMessageCount(); i++) {
				if (editedStop.getMessage(i) != null) {
					// Wrapped so that contains compares by EquatableJourney's equals. A message
					// found in several sections is listed once.
					EquatableJourney requireEquals = new EquatableJourney(
							editedStop.getMessage(i));
					if (!completeList.contains(requireEquals))
						completeList.add(requireEquals);
				}
			}
			if (editedStop instanceof SectionList)
				queue.addAll(((SectionList) editedStop).getSections());
		}

		// sort and combine single data items
		CombinedHimMessage combinedDetails = new CombinedHimMessage();
		CombinedHimMessage combinedAttributes = new CombinedHimMessage();
		combinedAttributes.setName("attr_info");
		int combinedCounter = 0;
		int combinedAttribCounter = 0;
		for (int i = 0; i < completeList.size(); i++) {
			Journey op = completeList.get(i);
			MessageTag tag = formatter.findTag(op);
			// Messages without a tag in the formatter are dropped.
			if (tag == null)
				continue;

			if (MessageFormat.COMBINED.equals(tag.getFormat())) {
				// The combined entry is added once, on the first match. All COMBINED messages
				// merge into it, and all ATTRIBUTE_COMBINED messages merge into "attr_info".
				if (++combinedCounter == 1) {
					// create new combined item
					presentedList.add(combinedDetails);
				}

				combinedDetails.addMessage(op);
			} else if (MessageFormat.ATTRIBUTE_COMBINED.equals(tag
					.getFormat())) {
				if (++combinedAttribCounter == 1) {
					// create new attribute only combined message item
					presentedList.add(combinedAttributes);
				}

				combinedAttributes.addMessage(op);
			} else {
				presentedList.add(op);
			}
		}

		// compare single items to sort the list
		Collections.sort(presentedList, comparator);
		return presentedList;
	}
}
