/*
 * Data holder that keeps a list of HCITrainCompositionPS entries with string i, Integers x and s,
 * Boolean b and a direction d. The fields with @DefaultValue (b, d and s) are initialized to those
 * same values, so a new instance reads false, A and 0, while i and x read null, as their @Nullable
 * getters warn.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionPD
 */
public class HCITrainCompositionPD {

    @Expose
    private String i;
    @Expose
    private List<HCITrainCompositionPS> PS = new ArrayList<>();
    @Expose
    private Integer x;
    @DefaultValue("false")
    @Expose
    private Boolean b = false;
    @DefaultValue("A")
    @Expose
    private HCITrainCompositionDirection d = HCITrainCompositionDirection.A;
    @DefaultValue("0")
    @Expose
    private Integer s = 0;

    /**
     * Default: false ('b')
     */
    public Boolean getB() {
        return b;
    }

    /**
     * Default: false ('b')
     */
    public void setB(Boolean b) {
        this.b = b;
    }

    /**
     * Default: A ('d')
     */
    public HCITrainCompositionDirection getD() {
        return d;
    }

    /**
     * Default: A ('d')
     */
    public void setD(HCITrainCompositionDirection d) {
        this.d = d;
    }

    /**
     * ('i')
     */
    @Nullable
    public String getI() {
        return i;
    }

    /**
     * ('i')
     */
    public void setI(String i) {
        this.i = i;
    }

    /**
     * Default: 0 ('s')
     */
    public Integer getS() {
        return s;
    }

    /**
     * Default: 0 ('s')
     */
    public void setS(Integer s) {
        this.s = s;
    }

    /**
     * ('PS')
     */
    public List<HCITrainCompositionPS> getPS() {
        return PS;
    }

    /**
     * ('PS')
     */
    public void setPS(List<HCITrainCompositionPS> list) {
        this.PS = list;
    }

    /**
     * ('x')
     */
    @Nullable
    public Integer getX() {
        return x;
    }

    /**
     * ('x')
     */
    public void setX(Integer x) {
        this.x = x;
    }

}
