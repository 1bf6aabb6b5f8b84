/*
 * Holds one grid cell's data: a list of string values that grows through addValue, plus index,
 * span, priority, weight, a RequestFilter and flags fixed at construction. The package-private
 * no-argument constructor, used by LegBuilder, gives index 1, span 1, priority 0, weight 0, no
 * filter and flags 0.
 */
package de.talnolor.data;

import de.talnolor.data.request.RequestFilter;

import java.util.LinkedList;
import java.util.List;

public class TransportLeg {
    private int flags;
    private RequestFilter filter;
    private int index;
    private int priority;
    private int span;
    private List<String> values;
    private float weight;

    TransportLeg() {
        this(1, 1, 0, 0.0f, null, 0);
    }

    public TransportLeg(int i, int i2, int i3, float f, RequestFilter requestFilter, int i4) {
        this.values = new LinkedList<>();
        this.index = i;
        this.span = i2;
        this.priority = i3;
        this.weight = f;
        this.filter = requestFilter;
        this.flags = i4;
    }

    /**
     * LinkedList.add returns true, and CellGrid.addEntry passes that on.
     */
    public boolean addValue(String str) {
        return this.values.add(str);
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * Throws IndexOutOfBoundsException until a value has been added.
     */
    public String getFirstValue() {
        return this.values.get(0);
    }

    public int getPriority() {
        return this.priority;
    }

    public float getWeight() {
        return this.weight;
    }

    public RequestFilter getFilter() {
        return this.filter;
    }

    public int getFlags() {
        return this.flags;
    }
}
