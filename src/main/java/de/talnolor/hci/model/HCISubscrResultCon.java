/*
 * Holds one subscription result record carrying channels, a ctxRecon string, a language, a status
 * and an id, each kept as a plain field behind a getter and setter pair with no logic between
 * them. Nothing is validated or copied, so the object simply stores whatever was set last.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrResultCon {

    /**
     * Starts as an empty list, so getChannels returns a non-null list until setChannels is given
     * null.
     */
    @Expose
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Expose
    private String ctxRecon;
    @Expose
    private String language;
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
        // Hands out the stored list itself, so adding to it changes this object.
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
     *     The ctxRecon
     */
    @Nullable
    public String getCtxRecon() {
        return ctxRecon;
    }

    /**
     * 
     * @param ctxRecon
     *     The ctxRecon
     */
    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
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
        // @NonNull is only an annotation hint, not a runtime check; status has no initializer and
        // stays null until this is called.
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
