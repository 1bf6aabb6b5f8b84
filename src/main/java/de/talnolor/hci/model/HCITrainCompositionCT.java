/*
 * Data holder with a list of HCITrainCompositionA plus fields i, l, s and t, like
 * HCITrainCompositionC but with no @DefaultValue fields, so l has no zero default and starts null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionCT
 */
public class HCITrainCompositionCT {

    @Expose
    private String i;
    @Expose
    private Integer l;
    @Expose
    private List<HCITrainCompositionA> A = new ArrayList<>();
    @Expose
    private String s;
    @Expose
    private String t;

    /**
     * ('A')
     */
    public List<HCITrainCompositionA> getA() {
        // Returns the same list instance the object holds.
        return A;
    }

    /**
     * ('A')
     */
    public void setA(List<HCITrainCompositionA> list) {
        this.A = list;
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
        this.i = i;
    }

    /**
     * ('l')
     */
    public Integer getL() {
        return l;
    }

    /**
     * ('l')
     */
    public void setL(@NonNull Integer l) {
        // The @NonNull mark covers only the argument; getL can still return null before the first
        // call, since l has no initializer.
        this.l = l;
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

}
