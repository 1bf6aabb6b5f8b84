/*
 * Carries the inputs of a fare lookup: departure and arrival locations, optional via points and
 * several string options, each with a plain getter and setter. Only singleTicket and viaL start
 * with values. Every other field stays null until set, which is why their getters are marked
 * nullable.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A tariff request searches for ticket prices.
 */

public class HCIServiceRequest_TariffSearch extends HCIServiceRequest {

    /**
     * Destination.
     */
    @Expose
    private HCILocation arr;
    /**
     * Departure.
     */
    @Expose
    private HCILocation dep;
    @Expose
    private String fareGroup;
    @Expose
    private String purchase;
    /**
     * The annotation text and the initializer agree, so a new request asks for a single ticket
     * unless setSingleTicket changes it. Passing null clears the value.
     */
    @DefaultValue("true")
    @Expose
    private Boolean singleTicket = true;
    @Expose
    private String travel;
    @Expose
    private String trfCtx;
    /**
     * Starts as an empty list rather than null; setViaL stores the given list by reference.
     */
    @Expose
    private List<HCITariffVia> viaL = new ArrayList<>();

    @Nullable
    public HCILocation getArr() {
        return arr;
    }

    public void setArr(HCILocation arr) {
        this.arr = arr;
    }

    @Nullable
    public HCILocation getDep() {
        return dep;
    }

    public void setDep(HCILocation dep) {
        this.dep = dep;
    }

    public List<HCITariffVia> getViaL() {
        return viaL;
    }

    public void setViaL(List<HCITariffVia> viaL) {
        this.viaL = viaL;
    }

    @Nullable
    public String getFareGroup() {
        return fareGroup;
    }

    public void setFareGroup(String fareGroup) {
        this.fareGroup = fareGroup;
    }

    @Nullable
    public String getPurchase() {
        return purchase;
    }

    public void setPurchase(String purchase) {
        this.purchase = purchase;
    }

    /**
     * Not marked nullable because of the true default, though a null stored through the setter is
     * returned unchanged.
     */
    public Boolean getSingleTicket() {
        return singleTicket;
    }

    public void setSingleTicket(Boolean singleTicket) {
        this.singleTicket = singleTicket;
    }

    @Nullable
    public String getTravel() {
        return travel;
    }

    public void setTravel(String travel) {
        this.travel = travel;
    }

    @Nullable
    public String getTrfCtx() {
        return trfCtx;
    }

    public void setTrfCtx(String trfCtx) {
        this.trfCtx = trfCtx;
    }
}
