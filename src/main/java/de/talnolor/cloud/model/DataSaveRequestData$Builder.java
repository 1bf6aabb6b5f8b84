/*
 * Builds a DataSaveRequestData: the same user token, data safe key and auth key setters as the
 * read builder, plus the value to store.
 */
package de.talnolor.cloud.model;

public class DataSaveRequestData$Builder extends BaseRequestData$Builder<DataSaveRequestData, DataSaveRequestData$Builder> {

    public DataSaveRequestData$Builder() {
        // Starts from a new DataSaveRequestData, which all the setters below write into.
        super(new DataSaveRequestData());
    }

    @Override
    protected DataSaveRequestData$Builder getThis() {
        return this;
    }

    public DataSaveRequestData$Builder setUserToken(String userToken) {
        data.userToken = userToken;

        return this;
    }

    public DataSaveRequestData$Builder setDataSafeKey(String dataSafeKey) {
        data.dataSafeKey = dataSafeKey;

        return this;
    }

    public DataSaveRequestData$Builder setAuthKey(String authKey) {
        data.authKey = authKey;

        return this;
    }

    /**
     * Sets the value stored under dataSafeKey; without it the value field goes out null.
     */
    public DataSaveRequestData$Builder setDataSafeValue(String dataSafeValue) {
        data.dataSafeValue = dataSafeValue;

        return this;
    }
}
