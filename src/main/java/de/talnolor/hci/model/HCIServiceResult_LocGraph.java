/*
 * Result payload extending HCIServiceResult, holding a common object, a list of product graphs and
 * two integer reference lists, with getters and setters and every field marked @Expose.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_LocGraph extends HCIServiceResult {

    @Expose
    private HCICommon common;
    /**
     * The three lists start empty and only common starts null, so a new instance can be iterated
     * without a null check on its lists.
     */
    @Expose
    private List<HCIProductGraph> prodGraphL = new ArrayList<>();
    @Expose
    private List<Integer> locStopRefL = new ArrayList<>();
    @Expose
    private List<Integer> locStartEndRefL = new ArrayList<>();

    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<HCIProductGraph> getProdGraphL() {
        return prodGraphL;
    }

    public void setProdGraphL(List<HCIProductGraph> prodGraphL) {
        this.prodGraphL = prodGraphL;
    }

    public List<Integer> getLocStopRefL() {
        return locStopRefL;
    }

    public void setLocStopRefL(List<Integer> locStopRefL) {
        this.locStopRefL = locStopRefL;
    }

    public List<Integer> getLocStartEndRefL() {
        return locStartEndRefL;
    }

    public void setLocStartEndRefL(List<Integer> locStartEndRefL) {
        this.locStartEndRefL = locStartEndRefL;
    }

}
