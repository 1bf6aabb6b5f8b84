/*
 * Base builder for request objects, using a self-typed generic so chained setters return the
 * concrete builder type. Each subclass passes in a new request object and implements getThis to
 * return itself. Setters write straight into that one object, and create hands back the same
 * instance, so calling setters after create still changes it.
 */
package de.talnolor.cloud.model;

import android.support.annotation.NonNull;

public abstract class BaseRequestData$Builder<T extends BaseRequestData, S extends BaseRequestData$Builder<T, S>> {
    protected T data;

    public BaseRequestData$Builder(@NonNull T base) {
        data = base;
    }

    /**
     * Views data as BaseRequestData so the setters here can reach its package-private fields
     * whatever T is.
     */
    private BaseRequestData getData() {
        return data;
    }

    /**
     * Lets chained calls such as setPlatform(...).setUserToken(...) keep the subclass type, so
     * subclass-only setters stay reachable.
     */
    protected abstract S getThis();

    public S setSwVersion(String swVersion) {
        getData().swVersion = swVersion;

        return getThis();
    }

    public S setdId(String deviceId) {
        getData().dId = deviceId;

        return getThis();
    }

    public S setInterVersion(Integer interVersion) {
        getData().interVersion = interVersion;

        return getThis();
    }

    public S setSwName(String swName) {
        getData().swName = swName;

        return getThis();
    }

    public S setPlatform(String platform) {
        getData().platform = platform;

        return getThis();
    }

    /**
     * Returns the object being filled, not a copy; fields never set stay null.
     */
    public T create() {
        return data;
    }
}
