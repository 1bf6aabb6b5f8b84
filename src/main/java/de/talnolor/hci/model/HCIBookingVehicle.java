/*
 * Groups a list of HCIFareNamedValue entries with three string fields, VCO, VEN and VEX, each
 * stored and returned as-is.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIBookingVehicle {

    /**
     * VNV starts as an empty ArrayList, so getVNV returns a list, not null, until setVNV replaces
     * it. The getter hands out the live list and the setter keeps the caller's list itself, so
     * changes made through either reference show up here.
     */
    @Expose
    private List<HCIFareNamedValue> VNV = new ArrayList<HCIFareNamedValue>();
    @Expose
    private String VCO;
    @Expose
    private String VEN;
    @Expose
    private String VEX;

    public List<HCIFareNamedValue> getVNV() {
        return VNV;
    }

    public void setVNV(List<HCIFareNamedValue> value) {
        VNV = value;
    }

    @Nullable
    public String getVCO() {
        return VCO;
    }

    public void setVCO(String value) {
        VCO = value;
    }

    @Nullable
    public String getVEN() {
        return VEN;
    }

    public void setVEN(String value) {
        VEN = value;
    }

    @Nullable
    public String getVEX() {
        return VEX;
    }

    public void setVEX(String value) {
        VEX = value;
    }

}
