/*
 * Data holder that nests a list of HCITrainCompositionA objects and adds string, Integer and
 * Boolean fields, all marked @Expose. Integer l and Boolean r start at the values their
 * @DefaultValue annotations state, while i, n, s, t and tcctX start null, which is why only their
 * getters are marked @Nullable.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionC
 */
public class HCITrainCompositionC {

    @Expose
    private String i;
    @DefaultValue("0")
    @Expose
    private Integer l = 0;
    @Expose
    private List<HCITrainCompositionA> A = new ArrayList<>();
    @Expose
    private String n;
    @DefaultValue("false")
    @Expose
    private Boolean r = false;
    @Expose
    private String s;
    @Expose
    private String t;
    @Expose
    private Integer tcctX;

    /**
     * ('A')
     */
    public List<HCITrainCompositionA> getA() {
        return A;
    }

    /**
     * ('A')
     */
    public void setA(List<HCITrainCompositionA> list) {
        // Replaces the list reference rather than copying entries, so later changes to the passed
        // list show through getA.
        this.A = list;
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
     * Default: 0 ('l')
     */
    public Integer getL() {
        return l;
    }

    /**
     * Default: 0 ('l')
     */
    public void setL(Integer l) {
        this.l = l;
    }

    /**
     * ('n')
     */
    @Nullable
    public String getN() {
        return n;
    }

    /**
     * ('n')
     */
    public void setN(String n) {
        this.n = n;
    }

    /**
     * Default: false ('r')
     */
    public Boolean getR() {
        return r;
    }

    /**
     * Default: false ('r')
     */
    public void setR(Boolean r) {
        this.r = r;
    }

    /**
     * ('s')
     */
    @Nullable
    public String getS() {
        return s;
    }

    /**
     * ('s')
     */
    public void setS(String s) {
        this.s = s;
    }

    /**
     * ('t')
     */
    @Nullable
    public String getT() {
        return t;
    }

    /**
     * ('t')
     */
    public void setT(String t) {
        this.t = t;
    }

    /**
     * ('tcctX')
     */
    @Nullable
    public Integer getTcctX() {
        return tcctX;
    }

    /**
     * ('tcctX')
     */
    public void setTcctX(Integer tcctX) {
        this.tcctX = tcctX;
    }

}
