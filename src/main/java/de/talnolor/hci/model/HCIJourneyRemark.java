/*
 * Mutable holder of five boxed Integer fields, each with a @Nullable getter and an unchecked
 * setter; fields start null, and unboxing a getter result before a value is set throws
 * NullPointerException.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIJourneyRemark {

    @Expose
    private Integer fIdx;
    @Expose
    private Integer fLocX;
    /**
     * remX is the one field not shared with HCIJourneyProduct, which has prodX in its place.
     */
    @Expose
    private Integer remX;
    @Expose
    private Integer tIdx;
    @Expose
    private Integer tLocX;

    @Nullable
    public Integer getFIdx() {
        return fIdx;
    }

    public void setFIdx(Integer fIdx) {
        this.fIdx = fIdx;
    }

    @Nullable
    public Integer getFLocX() {
        return fLocX;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    @Nullable
    public Integer getRemX() {
        return remX;
    }

    public void setRemX(Integer remX) {
        this.remX = remX;
    }

    @Nullable
    public Integer getTIdx() {
        return tIdx;
    }

    public void setTIdx(Integer tIdx) {
        this.tIdx = tIdx;
    }

    @Nullable
    public Integer getTLocX() {
        return tLocX;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }
}
