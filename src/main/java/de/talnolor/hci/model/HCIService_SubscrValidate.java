/*
 * Holds an HCIServiceRequest_SubscrValidate and its matching HCIServiceResult_SubscrValidate in
 * one container. Each field is set independently, either through its setter or by deserialization.
 * Both getters are @Nullable, so callers check each side for null before using it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_SubscrValidate {

    @Expose
    private HCIServiceRequest_SubscrValidate req;

    @Expose
    private HCIServiceResult_SubscrValidate res;

    @Nullable
    public HCIServiceRequest_SubscrValidate getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_SubscrValidate req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_SubscrValidate getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_SubscrValidate res) {
        this.res = res;
    }

}
