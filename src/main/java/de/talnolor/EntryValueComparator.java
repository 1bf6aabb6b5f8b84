package de.talnolor;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their values, smallest first (used by ConnectionAggregator to sort a map
 * by value).
 */
final class EntryValueComparator<K, V extends Comparable<? super V>> implements Comparator<Map.Entry<K, V>> {

    @Override
    public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
        return o1.getValue().compareTo(o2.getValue());
    }
}
