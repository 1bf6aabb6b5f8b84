/*
 * Holds one Integer list, VL, and five optional Integer fields: DL, DS, OL, OS and RI. Each has a
 * plain getter and setter and is exposed for serialization.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISpatialFareValidity {

    @Expose
    private List<Integer> VL = new ArrayList<Integer>();

    @Expose
    private Integer DL;

    @Expose
    private Integer DS;

    @Expose
    private Integer OL;

    @Expose
    private Integer OS;

    @Expose
    private Integer RI;

    public List<Integer> getVL() {
        return VL;
    }

    public void setVL(List<Integer> VL) {
        this.VL = VL;
    }

    @Nullable
    public Integer getDL() {
        return DL;
    }

    public void setDL(Integer DL) {
        this.DL = DL;
    }

    @Nullable
    public Integer getDS() {
        return DS;
    }

    public void setDS(Integer DS) {
        this.DS = DS;
    }

    @Nullable
    public Integer getOL() {
        return OL;
    }

    public void setOL(Integer OL) {
        this.OL = OL;
    }

    @Nullable
    public Integer getOS() {
        return OS;
    }

    public void setOS(Integer OS) {
        this.OS = OS;
    }

    @Nullable
    public Integer getRI() {
        return RI;
    }

    public void setRI(Integer RI) {
        this.RI = RI;
    }

}
