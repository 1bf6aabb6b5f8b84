/*
 * Holds a graph position reply: a list of HCIGraphMatch results and an optional HCICommon, both
 * exposed to the JSON mapping through direct getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GraphGeoPos extends HCIServiceResult {
    /**
     * common tables: stations, messages, ...
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * List of results
     */
    public List<HCIGraphMatch> getGraphMatchL() {
        return graphMatchL;
    }

    public void setGraphMatchL(List<HCIGraphMatch> graphMatchL) {
        this.graphMatchL = graphMatchL;
    }

    /**
     * Initialized empty, so getGraphMatchL returns an empty list before anything is mapped; the
     * returned list is this object's own and edits to it persist.
     */
    @Expose
    private List<HCIGraphMatch> graphMatchL = new ArrayList<>();
    @Expose
    private HCICommon common;
}
