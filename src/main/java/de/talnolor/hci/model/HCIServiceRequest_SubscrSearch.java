/*
 * Mutable holder for a SubscrSearch request: a userId that is null until setUserId runs, and an
 * onlySubIds flag that starts false, matching its @DefaultValue.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_SubscrSearch extends HCIServiceRequest {

    @DefaultValue("false")
    @Expose
    private Boolean onlySubIds = false;
    @Expose
    private String userId;

    /**
     * The field is a boxed Boolean, so setOnlySubIds(null) makes this return null, and a caller
     * that unboxes it then throws NullPointerException.
     */
    public Boolean getOnlySubIds() {
        return onlySubIds;
    }

    public void setOnlySubIds(Boolean onlySubIds) {
        this.onlySubIds = onlySubIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

}
