/*
 * Request carrying an auth key, user token and data safe key on top of the base fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class DataReadRequestData extends BaseRequestData {
    @Expose
    String  authKey;

    @Expose
    String  userToken;

    @Expose
    String  dataSafeKey;
}
