/*
 * Data holder pairing a list of HCITrainCompositionC entries with a list of HCITrainCompositionT
 * entries, alongside string i, Integers fc and lc and Boolean r. Both lists start empty, and the
 * numeric and Boolean fields start at 0 and false to match their @DefaultValue annotations, so
 * only i is null on a new instance.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionG
 */
public class HCITrainCompositionG {

    @Expose
    private String i;
    @Expose
    private List<HCITrainCompositionC> C = new ArrayList<>();
    @DefaultValue("0")
    @Expose
    private Integer fc = 0;
    @DefaultValue("0")
    @Expose
    private Integer lc = 0;
    @DefaultValue("false")
    @Expose
    private Boolean r = false;
    @Expose
    private List<HCITrainCompositionT> T = new ArrayList<>();

    /**
     * ('C')
     */
    public List<HCITrainCompositionC> getC() {
        return C;
    }

    /**
     * ('C')
     */
    public void setC(List<HCITrainCompositionC> list) {
        this.C = list;
    }

    /**
     * ('T')
     */
    public List<HCITrainCompositionT> getT() {
        return T;
    }

    /**
     * ('T')
     */
    public void setT(List<HCITrainCompositionT> list) {
        this.T = list;
    }

    /**
     * Default: 0 ('fc')
     */
    public Integer getFc() {
        return fc;
    }

    /**
     * Default: 0 ('fc')
     */
    public void setFc(Integer fc) {
        this.fc = fc;
    }

    /**
     * ('i')
     */
    public String getI() {
        return i;
    }

    /**
     * ('i')
     */
    public void setI(@NonNull String i) {
        // i has no initializer; the @NonNull argument mark is only an annotation, and nothing in
        // this setter checks the value at runtime.
        this.i = i;
    }

    /**
     * Default: 0 ('lc')
     */
    public Integer getLc() {
        return lc;
    }

    /**
     * Default: 0 ('lc')
     */
    public void setLc(Integer lc) {
        this.lc = lc;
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

}
