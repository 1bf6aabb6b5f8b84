/*
 * Holds the parameters of a journey graph request: a nullable date, a journey filter list that
 * starts empty, and two flags that start false and true. Each getter and setter reads or writes
 * one field with no checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGraph extends HCIServiceRequest {

    @Expose
    private String date;

    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Starts false here, unlike the true default of the same flag on the details request.
     */
    @DefaultValue("false")
    @Expose
    private Boolean getPasslist = false;

    @DefaultValue("true")
    @Expose
    private Boolean getProductStartEndInfo = true;

    /**
     * @return userRQ.jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the stored list itself, so changes made through it affect this request.
        return jnyFltrL;
    }

    /**
     * @param jnyFltrL userRQ.jnyFltrL
     */
    public void setJnyFltrL(@NonNull List<HCIJourneyFilter> jnyFltrL) {
        // @NonNull is only an annotation: the body stores any reference it gets, keeping the list
        // rather than copying it.
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * @return userRQ.date
     */
    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * @param date userRQ.date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return userRQ.getPasslist
     */
    public Boolean getGetPasslist() {
        return getPasslist;
    }

    /**
     * @param getPasslist userRQ.getPasslist
     */
    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    /**
     * @return userRQ.getProductStartEndInfo
     */
    public Boolean getGetProductStartEndInfo() {
        return getProductStartEndInfo;
    }

    /**
     * @param getProductStartEndInfo userRQ.getProductStartEndInfo
     */
    public void setGetProductStartEndInfo(Boolean getProductStartEndInfo) {
        this.getProductStartEndInfo = getProductStartEndInfo;
    }
}
