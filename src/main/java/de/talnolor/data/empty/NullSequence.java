/*
 * Empty ValueList shared as the stops list: its count is 0, any index gives null, and its title is
 * null.
 */
package de.talnolor.data.empty;

import de.talnolor.data.TypedValue2;
import de.talnolor.data.ValueList;

public class NullSequence implements ValueList {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public TypedValue2 getValueAt(int index) {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }
}
