/*
 * Describes one section of a result with departure and arrival stops, a journey, a route, messages
 * and parallel journeys, and it can nest further sections of its own type through childSecL to
 * form a tree. Single reference fields start null and their getters are marked @Nullable. List
 * fields start as empty ArrayLists. Status fields start at the same value that their @DefaultValue
 * annotation names. Getters return stored objects directly, and setters store references without
 * copying or checking.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIConSection {

    @Expose
    private HCIJourneyStop arr;
    /**
     * Because the elements are HCIConSection, a section can contain sub-sections. Code that walks
     * the structure has to recurse through this list.
     */
    @Expose
    private List<HCIConSection> childSecL = new ArrayList<>();
    @Expose
    private HCIJourneyStop dep;
    @Expose
    private HCIGisRoute gis;
    @Expose
    private HCIJourney jny;
    @Expose
    private List<HCIMessage> msgL = new ArrayList<>();
    @Expose
    private List<HCIJourney> parJnyL = new ArrayList<>();
    @DefaultValue("OK")
    @Expose
    private HCIConSectionErrorType err = HCIConSectionErrorType.OK;
    @DefaultValue("false")
    @Expose
    private Boolean hide = false;
    @Expose
    private Integer icoX;
    @DefaultValue("false")
    @Expose
    private Boolean isPref = false;
    @Expose
    private String minChg;
    @DefaultValue("U")
    @Expose
    @Extension({"DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.b"})
    private HCIReservationState resState = HCIReservationState.U;
    @Expose
    private HCIConSectionType type;


    @Nullable
    public HCIJourneyStop getArr() {
        return arr;
    }

    public void setArr(HCIJourneyStop arr) {
        this.arr = arr;
    }

    public List<HCIConSection> getChildSecL() {
        return childSecL;
    }

    public void setChildSecL(List<HCIConSection> childSecL) {
        this.childSecL = childSecL;
    }

    @Nullable
    public HCIJourneyStop getDep() {
        return dep;
    }

    public void setDep(HCIJourneyStop dep) {
        this.dep = dep;
    }

    @Nullable
    public HCIGisRoute getGis() {
        return gis;
    }

    public void setGis(HCIGisRoute gis) {
        this.gis = gis;
    }

    @Nullable
    public HCIJourney getJny() {
        return jny;
    }

    public void setJny(HCIJourney jny) {
        this.jny = jny;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public List<HCIJourney> getParJnyL() {
        return parJnyL;
    }

    public void setParJnyL(List<HCIJourney> parJnyL) {
        this.parJnyL = parJnyL;
    }

    public HCIConSectionErrorType getErr() {
        return err;
    }

    public void setErr(HCIConSectionErrorType err) {
        this.err = err;
    }

    /**
     * This returns a boxed Boolean. It starts false, but after setHide(null) it returns null, and
     * using that value in a condition unboxes it and throws NullPointerException.
     */
    public Boolean getHide() {
        return hide;
    }

    public void setHide(Boolean hide) {
        this.hide = hide;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public Boolean getIsPref() {
        return isPref;
    }

    public void setIsPref(Boolean isPref) {
        this.isPref = isPref;
    }

    @Nullable
    public String getMinChg() {
        return minChg;
    }

    public void setMinChg(String minChg) {
        this.minChg = minChg;
    }

    public HCIReservationState getResState() {
        return resState;
    }

    public void setResState(HCIReservationState resState) {
        this.resState = resState;
    }

    /**
     * type has no initializer, so a section that was never given one returns null here, unlike err
     * and resState, which always start with a value.
     */
    @Nullable
    public HCIConSectionType getType() {
        return type;
    }

    public void setType(HCIConSectionType type) {
        this.type = type;
    }

}
