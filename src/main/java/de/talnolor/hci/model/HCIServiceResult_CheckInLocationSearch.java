/*
 * Holds a location search reply: an optional HCICommon and a list of HCILocation entries, both
 * exposed fields with getters that return the stored objects themselves.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInLocationSearch extends HCIServiceResult {
    /**
     * common tables
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * Haltesuche
     */
    public List<HCILocation> getLocL() {
        return locL;
    }

    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }

    @Expose
    private HCICommon common;
    /**
     * Starts empty, so a new object yields an empty list; getLocL returns this live list, so
     * adding to it changes the object, and setLocL may store null.
     */
    @Expose
    private List<HCILocation> locL = new ArrayList<>();
}
