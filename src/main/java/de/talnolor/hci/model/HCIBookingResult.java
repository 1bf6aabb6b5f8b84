/*
 * Carries the result of a booking call: an HCIBookingObjGroup, shared HCIFareCommon data, an FV
 * string, and an error code with its message. Only errCode has a starting value; the rest stay
 * null until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIBookingResult {

    @Expose
    private HCIBookingObjGroup BOG;
    @Expose
    private HCIFareCommon common;
    @Expose
    private String FV;
    @DefaultValue("0")
    @Expose
    private Integer errCode = 0;
    @Expose
    private String errMsg;

    @Nullable
    public HCIBookingObjGroup getBOG() {
        return BOG;
    }

    public void setBOG(HCIBookingObjGroup value) {
        BOG = value;
    }

    @Nullable
    public HCIFareCommon getCommon() {
        return common;
    }

    public void setCommon(HCIFareCommon value) {
        common = value;
    }

    @Nullable
    public String getFV() {
        return FV;
    }

    public void setFV(String value) {
        FV = value;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public void setErrCode(Integer value) {
        errCode = value;
    }

    @Nullable
    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String value) {
        errMsg = value;
    }

}
