/*
 * Mutable AreaBounds holding start and end stop points, their display names and four limit values,
 * each set by its own setter after no-argument construction. The limits stay -1 until set. getLeft
 * returns startFrom and getTop returns startTo, while getRight returns endTo and getBottom returns
 * endFrom.
 */
package de.talnolor.data.impl;

import de.talnolor.data.AreaBounds;
import de.talnolor.data.StopPoint;

/**
 * Generic bounds holding two stopping points, their two names and four limit values.
 */
public class TimeWindow implements AreaBounds {

    private String label, endLabel;
    private StopPoint startPoint, endPoint;
    /**
     * -1 marks a limit that has not been set; no setter here checks its input.
     */
    private int startFrom = -1, startTo = -1, endFrom = -1, endTo = -1;

    @Override
    public int getLeft() {
        return this.startFrom;
    }

    public void setStartFrom(int startFrom) {
        this.startFrom = startFrom;
    }

    @Override
    public int getTop() {
        return this.startTo;
    }

    public void setStartTo(int startTo) {
        this.startTo = startTo;
    }

    @Override
    public int getRight() {
        return this.endTo;
    }

    public void setEndTo(int endTo) {
        this.endTo = endTo;
    }

    @Override
    public int getBottom() {
        return this.endFrom;
    }

    public void setEndFrom(int endFrom) {
        this.endFrom = endFrom;
    }

    @Override
    public StopPoint getUpperLeftPlace() {
        return this.startPoint;
    }

    /**
     * Stored as the upper-left name, paired with startPoint; setEndLabel likewise supplies
     * getLowerRightName.
     */
    public void setLabel(String s) {
        this.label = s;
    }

    public void setEndLabel(String s) {
        this.endLabel = s;
    }

    @Override
    public StopPoint getLowerRightPlace() {
        return this.endPoint;
    }

    public void setEndPoint(StopPoint endPoint) {
        this.endPoint = endPoint;
    }

    public void setStartPoint(StopPoint startPoint) {
        this.startPoint = startPoint;
    }

    @Override
    public String getUpperLeftName() {
        return this.label;
    }

    @Override
    public String getLowerRightName() {
        return this.endLabel;
    }
}
