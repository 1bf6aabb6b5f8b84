/*
 * Carries an HCIServiceRequest_Test and an HCIServiceResult_Test as two exposed fields. Each field
 * is read and written separately, and either may be null, as the @Nullable getters state.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_Test {

    @Expose
    private HCIServiceRequest_Test req;

    @Expose
    private HCIServiceResult_Test res;

    @Nullable
    public HCIServiceRequest_Test getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_Test req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_Test getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_Test res) {
        this.res = res;
    }

}
