package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

/**
 * Envelope of one request to the cloud interface. Exactly one of the fields is set, chosen by the
 * type of the request data.
 */
public class CloudRequest {

    @Expose
    private LoginRequestData loginReq;

    @Expose
    private LogoutRequestData logoutReq;

    @Expose
    private DataSaveRequestData dataSaveReq;

    @Expose
    private DataReadRequestData dataReadReq;

    public CloudRequest(BaseRequestData data) {
        if (data instanceof LoginRequestData) {
            loginReq = (LoginRequestData) data;
        } else if (data instanceof LogoutRequestData) {
            logoutReq = (LogoutRequestData) data;
        } else if (data instanceof DataSaveRequestData) {
            dataSaveReq = (DataSaveRequestData) data;
        } else if (data instanceof DataReadRequestData) {
            dataReadReq = (DataReadRequestData) data;
        } else {
            throw new IllegalArgumentException("unsupported cloud request: " + data);
        }
    }

    /**
     * Only requests that carry user data are worth compressing; login and logout are sent plain.
     */
    public boolean isZipable() {
        return dataSaveReq != null || dataReadReq != null;
    }
}
