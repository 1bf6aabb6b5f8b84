/*
 * Holds a subscription result that carries a list of station pairs and a regExtId number besides
 * channels, language, status and subscription id. Every field is reached only through its getter
 * and setter, which store and return values as they are.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrResultStatistics {

    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Expose
    private String language;
    @Expose
    @DefaultValue("0")
    private Integer regExtId = 0;
    /**
     * Empty at construction; each HCISubscrStationPair in it holds a stop with an optional
     * direction stop.
     */
    @Expose
    private List<HCISubscrStationPair> stPairL = new ArrayList<>();
    @Expose
    private HCISubscrStatus status;
    @Expose
    private Integer subscrId;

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
     *     The stPairL
     */
    public List<HCISubscrStationPair> getStPairL() {
        // Returns the live list; adding a pair through it changes this result directly.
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
        // Accepts null, which replaces the 0 default, so getRegExtId can then return null and
        // unboxing it to int would throw.
        this.regExtId = regExtId;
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

}
