/*
 * Data holder combining a list of HCITrainCompositionGR entries and a list of HCITrainCompositionT
 * entries with a direction d, a Boolean r and a validity v. The two lists start empty, and d, r
 * and v start at A, false and B, the values their @DefaultValue annotations name, so a new
 * instance has no null fields.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionTC
 */
public class HCITrainCompositionTC {

    @Expose
    private List<HCITrainCompositionGR> GR = new ArrayList<>();
    @Expose
    private List<HCITrainCompositionT> T = new ArrayList<>();
    @DefaultValue("A")
    @Expose
    private HCITrainCompositionDirection d = HCITrainCompositionDirection.A;
    @DefaultValue("false")
    @Expose
    private Boolean r = false;
    @DefaultValue("B")
    @Expose
    private HCITrainCompositionValidity v = HCITrainCompositionValidity.B;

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
     * ('GR')
     */
    public List<HCITrainCompositionGR> getGR() {
        return GR;
    }

    /**
     * ('GR')
     */
    public void setGR(@NonNull List<HCITrainCompositionGR> list) {
        // Only this list setter is marked @NonNull; setT accepts null, after which getT returns
        // null.
        this.GR = list;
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
     * Default: B ('v')
     */
    public HCITrainCompositionValidity getV() {
        return v;
    }

    /**
     * Default: B ('v')
     */
    public void setV(HCITrainCompositionValidity v) {
        this.v = v;
    }

}
