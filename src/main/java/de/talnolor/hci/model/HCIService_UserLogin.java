/*
 * Bundles an HCIServiceRequest_UserLogin and an HCIServiceResult_UserLogin into one exposed pair.
 * Either side may be missing, so both getters are @Nullable and every use needs a null check.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_UserLogin {

    @Expose
    private HCIServiceRequest_UserLogin req;

    @Expose
    private HCIServiceResult_UserLogin res;

    @Nullable
    public HCIServiceRequest_UserLogin getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_UserLogin req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_UserLogin getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_UserLogin res) {
        this.res = res;
    }

}
