/*
 * Pairs an HCIServiceRequest_TariffSearch with an HCIServiceResult_TariffSearch. Neither field has
 * a default, so both getters return null until the matching setter runs or the object is filled
 * from serialized data.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIService_TariffSearch {

    @Expose
    private HCIServiceRequest_TariffSearch req;

    @Expose
    private HCIServiceResult_TariffSearch res;

    @Nullable
    public HCIServiceRequest_TariffSearch getReq() {
        return req;
    }

    public void setReq(HCIServiceRequest_TariffSearch req) {
        this.req = req;
    }

    @Nullable
    public HCIServiceResult_TariffSearch getRes() {
        return res;
    }

    public void setRes(HCIServiceResult_TariffSearch res) {
        this.res = res;
    }

}
