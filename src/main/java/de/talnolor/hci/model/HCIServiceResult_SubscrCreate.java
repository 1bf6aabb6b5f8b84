/*
 * Carries a HCISubscrResultStatus and an Integer subscrId as a plain data result extending
 * HCIServiceResult.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrCreate extends HCIServiceResult {

    @Expose
    private HCISubscrResultStatus result;

    @DefaultValue("0")
    @Expose
    private Integer subscrId = 0;

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
