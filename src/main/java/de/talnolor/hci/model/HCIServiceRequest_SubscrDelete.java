/*
 * Mutable holder for the subscrId and userId of a SubscrDelete request. Both are null until set,
 * and because each setter's @NonNull is only an annotation, the getters return whatever was last
 * assigned.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_SubscrDelete extends HCIServiceRequest {

    @Expose
    private Integer subscrId;
    @Expose
    private String userId;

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
