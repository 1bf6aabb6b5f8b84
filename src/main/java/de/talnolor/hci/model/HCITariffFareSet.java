/*
 * Holds one fare set: name and desc strings, two Integer fields fSecRefX and tSecRefX, and a list
 * of HCITariffFare that starts empty.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffFareSet {

    @Expose
    private String name;
    @Expose
    private String desc;
    /**
     * Integer rather than int, so an unset value stays null, and callers must check for null
     * before unboxing it.
     */
    @Expose
    private Integer fSecRefX;
    @Expose
    private Integer tSecRefX;
    @Expose
    private List<HCITariffFare> fareL = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getFSecRefX() {
        return fSecRefX;
    }

    public void setFSecRefX(Integer fSecRefX) {
        this.fSecRefX = fSecRefX;
    }

    public Integer getTSecRefX() {
        return tSecRefX;
    }

    public void setTSecRefX(Integer tSecRefX) {
        this.tSecRefX = tSecRefX;
    }

    /**
     * Returns the stored list itself, so additions made through it change this fare set.
     */
    public List<HCITariffFare> getFareL() {
        return fareL;
    }

    public void setFareL(List<HCITariffFare> fareL) {
        this.fareL = fareL;
    }

}
