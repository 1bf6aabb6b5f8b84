/*
 * Holds a graph reply: an optional HCICommon, two integer lists of location references and a list
 * of HCIProductGraph objects, each exposed. Getters return stored references and setters replace
 * them without checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_JourneyGraph extends HCIServiceResult {
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<Integer> getLocStartEndRefL() {
        return locStartEndRefL;
    }

    public void setLocStartEndRefL(List<Integer> locStartEndRefL) {
        this.locStartEndRefL = locStartEndRefL;
    }

    public List<Integer> getLocStopRefL() {
        return locStopRefL;
    }

    public void setLocStopRefL(List<Integer> locStopRefL) {
        this.locStopRefL = locStopRefL;
    }

    public List<HCIProductGraph> getProdGraphL() {
        return prodGraphL;
    }

    public void setProdGraphL(List<HCIProductGraph> prodGraphL) {
        this.prodGraphL = prodGraphL;
    }

    @Expose
    private HCICommon common;
    /**
     * locStartEndRefL and locStopRefL start as empty lists, so a new object reports no references;
     * they hold plain Integers, and a null entry would throw if unboxed.
     */
    @Expose
    private List<Integer> locStartEndRefL = new ArrayList<>();
    @Expose
    private List<Integer> locStopRefL = new ArrayList<>();
    /**
     * Initialized empty so getProdGraphL on a new instance returns an empty list; edits to the
     * returned list change this object.
     */
    @Expose
    private List<HCIProductGraph> prodGraphL = new ArrayList<>();
}
