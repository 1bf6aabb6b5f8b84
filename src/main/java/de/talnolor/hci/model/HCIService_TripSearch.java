/*
 * Keeps an HCIServiceRequest_TripSearch next to its HCIServiceResult_TripSearch. The fields do not
 * depend on each other: setting one leaves the other untouched, and both start out null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_TripSearch {

    @Expose
    private HCIServiceRequest_TripSearch req;

    @Expose
    private HCIServiceResult_TripSearch res;

    @Nullable
    public HCIServiceRequest_TripSearch getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_TripSearch req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_TripSearch getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_TripSearch res) {
        this.res = res;
    }

}
