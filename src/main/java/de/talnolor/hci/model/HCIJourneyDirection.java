/*
 * Holds five optional Integer fields with no initializers, so every getter is @Nullable and a
 * missing value reads as null rather than 0.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIJourneyDirection {

    @Expose
    private Integer dirX;
    @Expose
    private Integer fIdx;
    @Expose
    private Integer fLocX;
    @Expose
    private Integer tIdx;
    @Expose
    private Integer tLocX;

    /**
     * Unboxing any of these getters into an int throws NullPointerException when the field was
     * never set, so check for null first.
     */
    @Nullable
    public Integer getDirX() {
        return dirX;
    }

    public void setDirX(Integer dirX) {
        this.dirX = dirX;
    }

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
