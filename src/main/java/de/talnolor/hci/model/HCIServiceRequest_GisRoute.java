/*
 * Carries the settings of one request as a mutable bean extending HCIServiceRequest; every field
 * is marked @Expose and reached through an unchecked getter and setter. The filter list, frwd,
 * getEco, mode and type start at values that repeat their @DefaultValue strings, so both enum
 * fields begin at their U constants. arrLoc, depLoc, date, gisCtx, time, getDescription and
 * getPolyline start null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_GisRoute extends HCIServiceRequest {
    @Nullable
    public HCILocation getArrLoc() {
        return arrLoc;
    }
    public void setArrLoc(HCILocation value) {
        arrLoc = value;
    }
    @Nullable
    public HCILocation getDepLoc() {
        return depLoc;
    }
    public void setDepLoc(HCILocation value) {
        depLoc = value;
    }
    /**
     * Returns the live list, so edits through it change the request; after setGisFltrL(null) this
     * returns null.
     */
    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }
    public void setGisFltrL(List<HCIGisFilter> value) {
        gisFltrL = value;
    }
    @Nullable
    public String getDate() {
        return date;
    }
    public void setDate(String value) {
        date = value;
    }
    public Boolean getFrwd() {
        return frwd;
    }
    public void setFrwd(Boolean value) {
        frwd = value;
    }
    public Boolean getGetDescription() {
        return getDescription;
    }
    public void setGetDescription(@NonNull Boolean value) {
        getDescription = value;
    }
    public Boolean getGetEco() {
        return getEco;
    }
    public void setGetEco(Boolean value) {
        getEco = value;
    }
    /**
     * Like getGetDescription, this is null until setGetPolyline stores a value, because the field
     * has no initializer.
     */
    public Boolean getGetPolyline() {
        return getPolyline;
    }
    public void setGetPolyline(@NonNull Boolean value) {
        getPolyline = value;
    }
    @Nullable
    public String getGisCtx() {
        return gisCtx;
    }
    public void setGisCtx(String value) {
        gisCtx = value;
    }
    public HCIGisRouteMode getMode() {
        return mode;
    }
    public void setMode(HCIGisRouteMode value) {
        mode = value;
    }
    @Nullable
    public String getTime() {
        return time;
    }
    public void setTime(String value) {
        time = value;
    }
    public HCIGisType getType() {
        return type;
    }
    public void setType(HCIGisType value) {
        type = value;
    }

    @Expose
    private HCILocation arrLoc;
    @Expose
    private HCILocation depLoc;
    @Expose
    private List<HCIGisFilter> gisFltrL = new ArrayList<HCIGisFilter>();
    @Expose
    private String date;
    @DefaultValue("false")
    @Expose
    private Boolean frwd = false;
    @Expose
    private Boolean getDescription;
    @DefaultValue("false")
    @Expose
    private Boolean getEco = false;
    @Expose
    private Boolean getPolyline;
    @Expose
    private String gisCtx;
    @DefaultValue("U")
    @Expose
    private HCIGisRouteMode mode = HCIGisRouteMode.U;
    @Expose
    private String time;
    @DefaultValue("U")
    @Expose
    private HCIGisType type = HCIGisType.U;
}
