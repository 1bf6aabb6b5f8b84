/*
 * Groups an HCIServiceRequest_UserSearch with its HCIServiceResult_UserSearch. The setters store
 * exactly the reference they are given, and both getters return null until a value is set or
 * deserialized.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_UserSearch {

    @Expose
    private HCIServiceRequest_UserSearch req;

    @Expose
    private HCIServiceResult_UserSearch res;

    @Nullable
    public HCIServiceRequest_UserSearch getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_UserSearch req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_UserSearch getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_UserSearch res) {
        this.res = res;
    }

}
