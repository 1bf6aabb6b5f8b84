/*
 * Keeps the values of a ValueList that pass an optional whitelist, in their original order, and
 * reports how many there are as the list count.
 */
package de.talnolor.ui.adapter;

import de.talnolor.data.Labeled;
import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;

import java.util.ArrayList;
import java.util.List;

public abstract class FilteredListAdapter extends CustomListAdapter {

    protected List<TypedValue2<Labeled>> items = new ArrayList<TypedValue2<Labeled>>();

    public FilteredListAdapter(ValueList<Labeled> data, List<TypedValue2<Labeled>> whitelist) {
        for (int i = 0; i < data.getCount(); i++) {
            TypedValue2<Labeled> value = data.getValueAt(i);
            // A null whitelist keeps every value; otherwise a value is kept only if contains finds
            // an equal entry.
            if (whitelist == null || whitelist.contains(value)) {
                items.add(value);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
