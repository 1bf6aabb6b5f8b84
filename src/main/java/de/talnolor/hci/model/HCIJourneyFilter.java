/*
 * Carries one filter entry: a type and a string value, plus optional metadata, a mode defaulting
 * to UNDEF and a location index defaulting to -1.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * Journey Filter
 */
public class HCIJourneyFilter {

    /**
     * loc Index (loc-indexed Filter)
     */
    @DefaultValue(value = "-1")
    @Expose
    private Integer locIdx = -1;
    /**
     * Metadata
     */
    @Expose
    private String meta;
    /**
     * Filter mode
     */
    @DefaultValue(value = "UNDEF")
    @Expose
    private HCIJourneyFilterMode mode = HCIJourneyFilterMode.UNDEF;
    /**
     * Filter type
     */
    @Expose
    private HCIJourneyFilterType type;
    /**
     * Filter value
     */
    @Expose
    private String value;

    /**
     * Returns -1 on a fresh filter, a value kept distinct from the valid-looking index 0.
     */
    public Integer getLocIdx() {
        return locIdx;
    }

    public void setLocIdx(Integer locIdx) {
        this.locIdx = locIdx;
    }

    @Nullable
    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public HCIJourneyFilterMode getMode() {
        return mode;
    }

    public void setMode(HCIJourneyFilterMode mode) {
        this.mode = mode;
    }

    public HCIJourneyFilterType getType() {
        return type;
    }

    public void setType(@NonNull HCIJourneyFilterType type) {
        this.type = type;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
