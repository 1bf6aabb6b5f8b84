/*
 * Holds eight exposed fields as a plain bean: a list TD, six strings and an integer VD, each with
 * a getter and setter that pass values through unchanged.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class HCITemporalFareValidity {

    /**
     * Initialized to an empty list so getTD stays non-null unless setTD is given null; getTD
     * returns this same list, not a copy.
     */
    @Expose
    private List<String> TD = new ArrayList<String>();
    @Expose
    private String BD;
    @Expose
    private String BT;
    @Expose
    private String ED;
    @Expose
    private String ET;
    @Expose
    private String RD;
    @Expose
    private String VC;
    @Expose
    @DefaultValue("-1")
    private Integer VD = -1;

    public List<String> getTD() {
        return TD;
    }

    public void setTD(List<String> TD) {
        this.TD = TD;
    }

    @Nullable
    public String getBD() {
        return BD;
    }

    public void setBD(String BD) {
        this.BD = BD;
    }

    @Nullable
    public String getBT() {
        return BT;
    }

    public void setBT(String BT) {
        this.BT = BT;
    }

    @Nullable
    public String getED() {
        return ED;
    }

    public void setED(String ED) {
        this.ED = ED;
    }

    @Nullable
    public String getET() {
        return ET;
    }

    public void setET(String ET) {
        this.ET = ET;
    }

    @Nullable
    public String getRD() {
        return RD;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    @Nullable
    public String getVC() {
        return VC;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    public Integer getVD() {
        return VD;
    }

    public void setVD(Integer VD) {
        this.VD = VD;
    }
}
