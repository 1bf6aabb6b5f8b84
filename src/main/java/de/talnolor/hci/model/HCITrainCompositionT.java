/*
 * Data holder of four nullable strings a, l, n and s plus a priority p that defaults to
 * HCITrainCompositionPriority.N, the same default HCITrainCompositionA uses for its own p.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

/**
 * HCI.TrainCompositionT
 */
public class HCITrainCompositionT {

    @Expose
    private String a;
    @Expose
    private String l;
    @Expose
    private String n;
    @DefaultValue("N")
    @Expose
    private HCITrainCompositionPriority p = HCITrainCompositionPriority.N;
    @Expose
    private String s;

    /**
     * ('a')
     */
    @Nullable
    public String getA() {
        return a;
    }

    /**
     * ('a')
     */
    public void setA(String a) {
        this.a = a;
    }

    /**
     * ('l')
     */
    @Nullable
    public String getL() {
        return l;
    }

    /**
     * ('l')
     */
    public void setL(String l) {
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
     * Default: N ('p')
     */
    public HCITrainCompositionPriority getP() {
        return p;
    }

    /**
     * Default: N ('p')
     */
    public void setP(HCITrainCompositionPriority p) {
        this.p = p;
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

}
