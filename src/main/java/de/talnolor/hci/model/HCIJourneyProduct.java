/*
 * Mutable holder of five boxed Integer fields with getter/setter pairs; all start null, every
 * getter is @Nullable, and setters store any value, null included, without range checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIJourneyProduct {
    /**
     * The field set matches HCIJourneyRemark except that prodX stands where that class has remX.
     */
    @Expose
    private Integer fIdx;
    @Expose
    private Integer fLocX;
    @Expose
    private Integer prodX;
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
    public Integer getProdX() {
        return prodX;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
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
