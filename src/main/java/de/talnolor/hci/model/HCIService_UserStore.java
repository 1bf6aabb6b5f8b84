/*
 * Holds an HCIServiceRequest_UserStore together with an HCIServiceResult_UserStore. Both fields
 * lack initializers, so a freshly built instance reports null from both @Nullable getters until
 * each is filled.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_UserStore {

    @Expose
    private HCIServiceRequest_UserStore req;

    @Expose
    private HCIServiceResult_UserStore res;

    @Nullable
    public HCIServiceRequest_UserStore getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_UserStore req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_UserStore getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_UserStore res) {
        this.res = res;
    }

}
