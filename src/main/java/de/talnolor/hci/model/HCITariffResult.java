/*
 * Groups the exposed parts of a tariff answer: booking data, external content, a list of fare
 * sets, several strings and a status code, each reached through a plain getter and setter pair.
 * Only the fare set list starts non-null; every other field stays null until it is set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class HCITariffResult {

    @Expose
    private HCIBookingResult bkgData;
    /**
     * The extension tags are carried as given; nothing in this class reads them.
     */
    @Expose
    @Extension({"POSTAUTO.6", "POSTAUTO.8", "NT.3"})
    private HCIExternalContent extCont;
    /**
     * Starts as an empty list so getFareSetL returns something iterable before any set call.
     */
    @Expose
    private List<HCITariffFareSet> fareSetL = new ArrayList<HCITariffFareSet>();
    @Expose
    private String addData;
    @Expose
    private String clickout;
    @Expose
    private String shpCtx;
    @Expose
    private HCITariffStatusCode statusCode;
    @Expose
    private String statusText;

    @Nullable
    public HCIBookingResult getBkgData() {
        return bkgData;
    }

    public void setBkgData(HCIBookingResult bkgData) {
        this.bkgData = bkgData;
    }

    @Nullable
    public HCIExternalContent getExtCont() {
        return extCont;
    }

    public void setExtCont(HCIExternalContent extCont) {
        this.extCont = extCont;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<HCITariffFareSet> getFareSetL() {
        return fareSetL;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and later
     * getFareSetL calls then return null.
     */
    public void setFareSetL(List<HCITariffFareSet> fareSetL) {
        this.fareSetL = fareSetL;
    }

    @Nullable
    public String getAddData() {
        return addData;
    }

    public void setAddData(String addData) {
        this.addData = addData;
    }

    @Nullable
    public String getClickout() {
        return clickout;
    }

    public void setClickout(String clickout) {
        this.clickout = clickout;
    }

    @Nullable
    public String getShpCtx() {
        return shpCtx;
    }

    public void setShpCtx(String shpCtx) {
        this.shpCtx = shpCtx;
    }

    @Nullable
    public HCITariffStatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(HCITariffStatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Nullable
    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
