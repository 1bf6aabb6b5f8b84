/*
 * Pairs a subscription id with a lastPush string, both plain fields read and written through
 * getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrResultId {

    @Expose
    private String lastPush;
    @Expose
    private Integer subscrId;

    /**
     * 
     * @return
     *     The lastPush
     */
    public String getLastPush() {
        return lastPush;
    }

    /**
     * 
     * @param lastPush
     *     The lastPush
     */
    public void setLastPush(@NonNull String lastPush) {
        this.lastPush = lastPush;
    }

    /**
     * 
     * @return
     *     The subscrId
     */
    public Integer getSubscrId() {
        return subscrId;
    }

    /**
     * 
     * @param subscrId
     *     The subscrId
     */
    public void setSubscrId(@NonNull Integer subscrId) {
        // @NonNull is not checked at runtime; getSubscrId returns null if this setter was never
        // called, since the field has no initializer.
        this.subscrId = subscrId;
    }

}
