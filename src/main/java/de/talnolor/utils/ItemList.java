package de.talnolor.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A read-only list of items that can be accessed by calling getCount() and getItem(),
 * to be used as a data model for GUI controls.
 */
public class ItemList<T> {

    private List<T> items = new ArrayList<>();

    /**
     * Copies the given list, so later changes to it are not seen; a null list throws.
     */
    public ItemList(List<T> items) {
        this.items.addAll(items);
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

}
