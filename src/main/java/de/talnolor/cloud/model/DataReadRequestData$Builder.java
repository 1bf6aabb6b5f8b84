/*
 * Builds a DataReadRequestData, adding the user token, data safe key and auth key to the shared
 * base fields.
 */
package de.talnolor.cloud.model;

public class DataReadRequestData$Builder extends BaseRequestData$Builder<DataReadRequestData, DataReadRequestData$Builder> {

    public DataReadRequestData$Builder() {
        // The new request object is the one every setter here fills and that create returns.
        super(new DataReadRequestData());
    }

    @Override
    protected DataReadRequestData$Builder getThis() {
        return this;
    }

    /**
     * Returns this directly; getThis would return the same object, since this class's S is itself.
     */
    public DataReadRequestData$Builder setUserToken(String userToken) {
        data.userToken = userToken;

        return this;
    }

    public DataReadRequestData$Builder setDataSafeKey(String dataSafeKey) {
        data.dataSafeKey = dataSafeKey;

        return this;
    }

    public DataReadRequestData$Builder setAuthKey(String authKey) {
        data.authKey = authKey;

        return this;
    }
}
