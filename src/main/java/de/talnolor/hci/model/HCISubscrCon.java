/*
 * Holds a list of HCISubscrMonitorFlags, several strings, an HCISubscrHysteresisCon and an
 * HCISubscrDays. It also holds four Boolean or Integer settings that start at fixed defaults.
 * Every field is reached through a plain getter and setter, and no method here checks values or
 * ties one field to another.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrCon {

    /**
     * Starts as an empty list, so getMonitorFlags returns a usable list after construction unless
     * setMonitorFlags was given null.
     */
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();

    @Expose
    private String ctxRecon;

    @Expose
    private String positiveAttributes;

    @Expose
    private String negativeAttributes;

    @Expose
    private String data;

    @Expose
    private HCISubscrHysteresisCon hysteresis;

    @Expose
    private HCISubscrDays serviceDays;

    @Expose
    private String connInfo;

    @DefaultValue("false")
    @Expose
    @Extension("HCSS.1.10")
    private Boolean notifyArrival = false;

    /**
     * Same pairing as above, with the value 10. Passing null to the setter replaces it, and
     * getNotifyArrivalPreviewTime then returns null.
     */
    @DefaultValue("10")
    @Expose
    @Extension("HCSS.1.10")
    private Integer notifyArrivalPreviewTime = 10;

    @DefaultValue("false")
    @Expose
    @Extension("HCSS.1.10")
    private Boolean notifyDeparture = false;

    @DefaultValue("false")
    @Expose
    private Boolean withIStops = false;

    @Nullable
    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return monitorFlags;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    public void setServiceDays(@NonNull HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

    @Nullable
    public String getConnInfo() {
        return connInfo;
    }

    public void setConnInfo(String connInfo) {
        this.connInfo = connInfo;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public void setCtxRecon(@NonNull String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    @Nullable
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Nullable
    public String getNegativeAttributes() {
        return negativeAttributes;
    }

    public void setNegativeAttributes(String negativeAttributes) {
        this.negativeAttributes = negativeAttributes;
    }

    /**
     * Returns the boxed value. It starts at false, but setNotifyArrival accepts null, so unboxing
     * into a boolean without a check can throw NullPointerException.
     */
    public Boolean getNotifyArrival() {
        return notifyArrival;
    }

    public void setNotifyArrival(Boolean notifyArrival) {
        this.notifyArrival = notifyArrival;
    }

    public Integer getNotifyArrivalPreviewTime() {
        return notifyArrivalPreviewTime;
    }

    public void setNotifyArrivalPreviewTime(Integer notifyArrivalPreviewTime) {
        this.notifyArrivalPreviewTime = notifyArrivalPreviewTime;
    }

    public Boolean getNotifyDeparture() {
        return notifyDeparture;
    }

    public void setNotifyDeparture(Boolean notifyDeparture) {
        this.notifyDeparture = notifyDeparture;
    }

    @Nullable
    public String getPositiveAttributes() {
        return positiveAttributes;
    }

    public void setPositiveAttributes(String positiveAttributes) {
        this.positiveAttributes = positiveAttributes;
    }

    public Boolean getWithIStops() {
        return withIStops;
    }

    public void setWithIStops(Boolean withIStops) {
        this.withIStops = withIStops;
    }

}
