/*
 * Carries only the user ID for a delete request; getUserId returns null until setUserId has been
 * called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * Deletes a specific user.
 */

public class HCIServiceRequest_SubscrUserDelete extends HCIServiceRequest {

    /**
     * User (anonymous) specific ID.
     */
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }
}
