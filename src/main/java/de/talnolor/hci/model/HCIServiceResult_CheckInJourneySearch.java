/*
 * Holds a journey search reply: an optional HCICommon and a list of HCIJourney objects, each
 * exposed to the JSON mapping and reached through plain getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInJourneySearch extends HCIServiceResult {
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

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    @Expose
    private HCICommon common;
    /**
     * Starts as an empty list, so getJnyL on a new object returns an empty list rather than null;
     * setJnyL stores the given reference, null included.
     */
    @Expose
    private List<HCIJourney> jnyL = new ArrayList<>();
}
