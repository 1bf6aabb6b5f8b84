/*
 * Unregister request identified by a user token, plus the base fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class UnregisterRequestData extends BaseRequestData {
    @Expose
    String userToken;
}
