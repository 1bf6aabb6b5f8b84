package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Result model in which only the four List fields are non-null on a fresh instance. arrLoc,
 * depLoc, period, status, subscrId, time and language all start null.
 */
public class HCISubscrResultIntvl {

    @Expose
    private HCILocation arrLoc;
    /**
     * channels, jnyFltrL and viaLocL follow one rule. Each starts empty, its setter accepts any
     * list including null, and its getter returns the same reference rather than a copy.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Expose
    private HCILocation depLoc;
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private String language;
    /**
     * period is a boxed Integer with no default. Reading it as int before it is set or parsed
     * throws NullPointerException.
     */
    @Expose
    private Integer period;
    @Expose
    private HCISubscrStatus status;
    @Expose
    private Integer subscrId;
    /**
     * time is kept as the raw String. No parsing or format check happens in this class.
     */
    @Expose
    private String time;
    @Expose
    private List<HCILocation> viaLocL = new ArrayList<>();

    /**
     * 
     * @return
     *     The arrLoc
     */
    public HCILocation getArrLoc() {
        return arrLoc;
    }

    /**
     * 
     * @param arrLoc
     *     The arrLoc
     */
    public void setArrLoc(@NonNull HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    /**
     * 
     * @return
     *     The channels
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    /**
     * 
     * @param channels
     *     The channels
     */
    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    /**
     * 
     * @return
     *     The depLoc
     */
    public HCILocation getDepLoc() {
        return depLoc;
    }

    /**
     * 
     * @param depLoc
     *     The depLoc
     */
    public void setDepLoc(@NonNull HCILocation depLoc) {
        this.depLoc = depLoc;
    }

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
     *     The viaLocL
     */
    public List<HCILocation> getViaLocL() {
        return viaLocL;
    }

    /**
     * 
     * @param viaLocL
     *     The viaLocL
     */
    public void setViaLocL(List<HCILocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

    /**
     * 
     * @return
     *     The language
     */
    @Nullable
    public String getLanguage() {
        return language;
    }

    /**
     * 
     * @param language
     *     The language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * 
     * @return
     *     The period
     */
    public Integer getPeriod() {
        return period;
    }

    /**
     * 
     * @param period
     *     The period
     */
    public void setPeriod(@NonNull Integer period) {
        this.period = period;
    }

    /**
     * 
     * @return
     *     The status
     */
    public HCISubscrStatus getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    public void setStatus(@NonNull HCISubscrStatus status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The subscrId
     */
    public Integer getSubscrId() {
        return subscrId;
    }

    /**
     * 
     * @param subscrId
     *     The subscrId
     */
    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    /**
     * 
     * @return
     *     The time
     */
    public String getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    public void setTime(@NonNull String time) {
        this.time = time;
    }

}
