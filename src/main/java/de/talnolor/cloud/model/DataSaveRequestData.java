/*
 * Request to store a value: auth key, data safe key, the value itself and the user token, on top
 * of the base fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class DataSaveRequestData extends BaseRequestData {
    @Expose
    String  authKey;

    @Expose
    String  dataSafeKey;

    @Expose
    String  dataSafeValue;

    @Expose
    String  userToken;
}
