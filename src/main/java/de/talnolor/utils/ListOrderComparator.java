package de.talnolor.utils;

import java.util.Comparator;
import java.util.List;

/**
 * Assists in sorting
 * @param <T> The type of elements in the list and the resulting comparator.
 */
public class ListOrderComparator<T extends Comparable<T>> implements Comparator {

	private final List<T> order;

	/**
	 * Creates a new comparator that sorts by order within the list.
	 * @param order The order in which the elements are supposed to be sorted.
	 */
	public ListOrderComparator(List<T> order) {
		this.order = order;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int compare(Object o1, Object o2) {
		return compareByOrder((T) o1, (T) o2);
	}

	/**
	 * Used to actually compare the items by their order. It is basically a convenience method extracted from {@link #compare(Object, Object)} to enable different parameter types (instead of the only possible, but not actually used Objects) and return a useful value instead of having to cast before.
	 * @param o1 An object
	 * @param o2 Another object to compare to
	 * @return An int that follows the contract of {@link Comparator#compare(Object, Object)}, or the natural comparison if both objects are not present in the order of the comparator instance.
	 */
	public int compareByOrder(T o1, T o2) {
		// indexOf uses equals. With duplicates in the list, the first occurrence decides.
		int pos1 = order.indexOf(o1);
		int pos2 = order.indexOf(o2);
		// Elements that are both absent from the list fall back to natural order.
		if (pos1 == -1 && pos2 == -1) {
			return o1.compareTo(o2);
		} else {
			// An element absent from the list has index -1, so it sorts before every listed one.
			// With order [a, b], compare(x, b) returns -1 - 1 = -2.
			return pos1 - pos2;
		}
	}
}
