package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * Requests the details of a user.
 */

public class HCIServiceRequest_SubscrUserDetails extends HCIServiceRequest {

    /**
     * User (anonymous) specific ID.
     */
    @Expose
    private String userId;

    /**
     * Null until the setter runs; only the setter is marked non-null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}
