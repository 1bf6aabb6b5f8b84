/*
 * Adds the mobile flag and client name setters to the base builder for request types derived from
 * MobileRequestData. Builders of login, logout, refresh and tokenized login requests extend it and
 * return their own type through getThis.
 */
package de.talnolor.cloud.model;

import android.support.annotation.NonNull;

public abstract class MobileRequestData$Builder<T extends MobileRequestData, S extends BaseRequestData$Builder<T, S>> extends BaseRequestData$Builder<T, S> {
    public MobileRequestData$Builder(@NonNull T base) {
        super(base);
    }

    /**
     * The inherited data field is only seen as BaseRequestData here, so it is cast to reach the
     * mobile fields.
     */
    private MobileRequestData getData() {
        return (MobileRequestData) data;
    }

    public S setMobile(Boolean mobile) {
        getData().mobile = mobile;

        return getThis();
    }

    public S setClientName(String clientName) {
        getData().clientName = clientName;

        return getThis();
    }
}
