/*
 * Plain data holder with @Expose fields: a string c, a list of HCITrainCompositionT entries, a
 * Boolean n and a priority p. The two defaulted fields are initialized to the values their
 * @DefaultValue annotations name, so a new object already reports false and N for them.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * HCI.TrainCompositionA
 */
public class HCITrainCompositionA {

    @Expose
    private String c;
    @Expose
    private List<HCITrainCompositionT> T = new ArrayList<>();
    @DefaultValue("false")
    @Expose
    private Boolean n = false;
    @DefaultValue("N")
    @Expose
    private HCITrainCompositionPriority p = HCITrainCompositionPriority.N;

    /**
     * ('T')
     */
    public List<HCITrainCompositionT> getT() {
        // Returns the list instance the object holds, not a copy, so adding to it changes this
        // object.
        return T;
    }

    /**
     * ('T')
     */
    public void setT(List<HCITrainCompositionT> list) {
        this.T = list;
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
     * ('c')
     */
    public String getC() {
        return c;
    }

    /**
     * ('c')
     */
    public void setC(@NonNull String c) {
        // Only the setter argument is marked @NonNull; the field starts null until this setter
        // runs.
        this.c = c;
    }

    /**
     * Default: false ('n')
     */
    public Boolean getN() {
        return n;
    }

    /**
     * Default: false ('n')
     */
    public void setN(Boolean n) {
        this.n = n;
    }

}
