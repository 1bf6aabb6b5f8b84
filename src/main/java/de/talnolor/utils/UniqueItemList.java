package de.talnolor.utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners in which each item stands at most once. Items may be added or removed while
 * an action runs over the list; the run sees the items as they were when it started.
 */
public class UniqueItemList<T> {

    private final CopyOnWriteArrayList<T> items = new CopyOnWriteArrayList<>();

    /** Adds the item unless it is null or already in the list. */
    public void add(T item) {
        if (item != null) {
            items.addIfAbsent(item);
        }
    }

    public void remove(T item) {
        items.remove(item);
    }

    /** Applies the action to each item in the order they were added. */
    public void forEach(ItemConsumer<T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }

    /** Same as {@link #forEach(ItemConsumer)}. */
    public void dispatch(ItemConsumer<T> action) {
        forEach(action);
    }
}
