package de.talnolor.ui.adapter;

import de.talnolor.app.config.messages.MessageTag;
import de.talnolor.data.Journey;

import java.util.Comparator;
import java.util.List;

/**
 * class to compare two items of a {@link de.talnolor.data.MessageHolder} to receive a
 * specific sort order
 */
class AttributeComparator implements Comparator {
	/**
	 * Raw Comparator: compare casts both arguments, so it accepts only Journey items.
	 */
	final AttributeListBuilder collector;

	/**
	 * constructor of the AttributeComparator
	 *
	 * @param collector
	 *            collector which is able to retrieve relevant message group
	 *            tags
	 */
	AttributeComparator(AttributeListBuilder collector) {
		this.collector = collector;
	}

	@Override
	public int compare(Object a, Object b) {
		return compareItems((Journey) a, (Journey) b);
	}

	/**
	 * compares two given Journeys a and b by their index and, if equal, by the
	 * position of their tags in the formatter
	 *
	 * @param a
	 *            first Journey to compare
	 * @param b
	 *            second Journey to compare
	 * @return an integer value "less than 0" if a is lower than b, "greater than
	 *         0" if b is lower than a and equals to 0, if both descriptors are
	 *         equal
	 */
	public int compareItems(Journey a, Journey b) {
		int indexA = a.getIndex();
		int indexB = b.getIndex();

		// Lower index first. For example, 2 against 5 gives -3.
		if (indexA - indexB != 0) {
			return indexA - indexB;
		}

		// Ties are ordered by tag position in the formatter. An unlisted tag gives -1 and sorts
		// first. With tags [A, B, C], a tagged C and b tagged A give 2 - 0 = 2, so b comes first.
		List<MessageTag> tags = collector.formatter.getTags();
		MessageTag tagA = collector.formatter.findTag(a);
		MessageTag tagB = collector.formatter.findTag(b);

		return tags.indexOf(tagA) - tags.indexOf(tagB);
	}
}
