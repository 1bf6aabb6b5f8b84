package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * Validates a user for the given subscription.
 */

public class HCIServiceRequest_SubscrValidate extends HCIServiceRequest {

    /**
     * The subscription ID.
     */
    @Expose
    private Integer subscrId;
    /**
     * User (anonymous) specific ID.
     */
    @Expose
    private String userId;

    /**
     * The boxed ID is null until set; only the setter is marked non-null, not the field.
     */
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
