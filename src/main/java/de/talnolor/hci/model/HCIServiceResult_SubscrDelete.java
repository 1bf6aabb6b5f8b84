/*
 * Carries a result status, an Integer subscrId and a String userId as a plain data result
 * extending HCIServiceResult.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_SubscrDelete extends HCIServiceResult {

    @Expose
    private HCISubscrResultStatus result;

    @Expose
    private Integer subscrId;

    @Expose
    private String userId;

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setSubscrId(@NonNull Integer subscrId) {
        this.subscrId = subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
