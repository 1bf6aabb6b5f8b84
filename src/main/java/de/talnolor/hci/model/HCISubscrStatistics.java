/*
 * Holds the settings of a statistics subscription: station pairs, journey filters, monitor flags,
 * optional service days, a regExtId number and a data string. It shares the stPairL and regExtId
 * fields, with the same defaults, with HCISubscrResultStatistics. Each value is read and written
 * through a getter and setter that neither validate nor copy.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrStatistics {

    @Expose
    private String data;
    /**
     * The three list fields start empty, so their getters return non-null lists until a setter
     * stores null.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<>();
    @Expose
    @DefaultValue("0")
    private Integer regExtId = 0;
    /**
     * No default, so getServiceDays returns null until setServiceDays is called.
     */
    @Expose
    private HCISubscrDays serviceDays;
    @Expose
    private List<HCISubscrStationPair> stPairL = new ArrayList<>();

    /**
     * 
     * @return
     *     The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * 
     * @param jnyFltrL
     *     The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * 
     * @return
     *     The monitorFlags
     */
    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        // Returns the stored list, not a copy; callers that add flags change this object.
        return monitorFlags;
    }

    /**
     * 
     * @param monitorFlags
     *     The monitorFlags
     */
    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    /**
     * 
     * @return
     *     The serviceDays
     */
    @Nullable
    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    /**
     * 
     * @param serviceDays
     *     The serviceDays
     */
    public void setServiceDays(HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

    /**
     * 
     * @return
     *     The stPairL
     */
    public List<HCISubscrStationPair> getStPairL() {
        return stPairL;
    }

    /**
     * 
     * @param stPairL
     *     The stPairL
     */
    public void setStPairL(List<HCISubscrStationPair> stPairL) {
        this.stPairL = stPairL;
    }

    /**
     * 
     * @return
     *     The data
     */
    @Nullable
    public String getData() {
        return data;
    }

    /**
     * 
     * @param data
     *     The data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * 
     * @return
     *     The regExtId
     */
    public Integer getRegExtId() {
        return regExtId;
    }

    /**
     * 
     * @param regExtId
     *     The regExtId
     */
    public void setRegExtId(Integer regExtId) {
        this.regExtId = regExtId;
    }

}
