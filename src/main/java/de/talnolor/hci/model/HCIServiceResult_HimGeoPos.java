/*
 * Holds a position reply with an optional HCICommon, three integer lists of edge, message and
 * region references, and an optional lastUpd string, all exposed. Reading the references needs the
 * tables in common, and getCommon may return null, so callers must check it first. Lists start
 * empty; getters hand back the stored lists themselves and setters replace them without checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimGeoPos extends HCIServiceResult {
    /**
     * Standard dictionary
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * reference to edge in the common section
     */
    public List<Integer> getEdgeRefL() {
        return edgeRefL;
    }

    public void setEdgeRefL(List<Integer> edgeRefL) {
        this.edgeRefL = edgeRefL;
    }

    /**
     * reference to entry in the common section
     */
    public List<Integer> getMsgRefL() {
        return msgRefL;
    }

    public void setMsgRefL(List<Integer> msgRefL) {
        this.msgRefL = msgRefL;
    }

    /**
     * reference to region entry in the common section
     */
    public List<Integer> getRegionRefL() {
        return regionRefL;
    }

    public void setRegionRefL(List<Integer> regionRefL) {
        this.regionRefL = regionRefL;
    }

    @Nullable
    public String getLastUpd() {
        return lastUpd;
    }

    public void setLastUpd(String lastUpd) {
        this.lastUpd = lastUpd;
    }

    @Expose
    private HCICommon common;
    /**
     * edgeRefL, msgRefL and regionRefL each start empty, so a fresh object returns empty lists; a
     * setter given null makes the matching getter return null.
     */
    @Expose
    private List<Integer> edgeRefL = new ArrayList<>();
    @Expose
    private List<Integer> msgRefL = new ArrayList<>();
    @Expose
    private List<Integer> regionRefL = new ArrayList<>();
    @Expose
    @Extension("DBNETZZUGRADAR.2")
    private String lastUpd;
}
