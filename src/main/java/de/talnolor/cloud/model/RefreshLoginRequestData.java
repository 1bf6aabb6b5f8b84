/*
 * Refresh request identified by a user token, plus the mobile fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class RefreshLoginRequestData extends MobileRequestData {
    @Expose
    String userToken;
}
