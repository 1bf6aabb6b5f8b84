/*
 * Holds one price entry: an Integer without a default, two Integers defaulting to 0 and two
 * strings, with plain accessors and no checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIFarePrice {

    @Expose
    private Integer AMT;
    @Expose
    private String CUR;
    @DefaultValue("0")
    @Expose
    private Integer VAT = 0;
    @Expose
    private String VID;
    @DefaultValue("0")
    @Expose
    private Integer VR = 0;

    public Integer getAMT() {
        return AMT;
    }

    public void setAMT(@NonNull Integer amount) {
        this.AMT = amount;
    }

    @Nullable
    public String getCUR() {
        return CUR;
    }

    public void setCUR(String cur) {
        this.CUR = cur;
    }

    public Integer getVAT() {
        return VAT;
    }

    public void setVAT(Integer amount) {
        this.VAT = amount;
    }

    @Nullable
    public String getVID() {
        return VID;
    }

    public void setVID(String id) {
        this.VID = id;
    }

    public Integer getVR() {
        return VR;
    }

    public void setVR(Integer rst) {
        this.VR = rst;
    }

}
