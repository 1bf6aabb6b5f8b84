/*
 * Result payload extending HCIServiceResult with a common object and three lists: property pairs,
 * regions and connection score groups, all marked @Expose.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ServerInfo extends HCIServiceResult {

    @Expose
    private HCICommon common;
    @Expose
    private List<HCIPropertyPair> propL = new ArrayList<>();
    @Expose
    private List<HCIRegion> regL = new ArrayList<>();
    @Expose
    private List<HCIConnectionScoreGroup> conGrpL = new ArrayList<>();

    /**
     * common is the only field with no initial value, so getCommon can return null on a fresh
     * instance while the list getters return empty lists.
     */
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<HCIPropertyPair> getPropL() {
        return propL;
    }

    public void setPropL(List<HCIPropertyPair> propL) {
        this.propL = propL;
    }

    public List<HCIRegion> getRegL() {
        return regL;
    }

    public void setRegL(List<HCIRegion> regL) {
        this.regL = regL;
    }

    public List<HCIConnectionScoreGroup> getConGrpL() {
        return conGrpL;
    }

    public void setConGrpL(List<HCIConnectionScoreGroup> conGrpL) {
        this.conGrpL = conGrpL;
    }

}
