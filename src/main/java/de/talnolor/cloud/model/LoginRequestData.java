/*
 * Login request carrying a user name and password alongside the mobile fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class LoginRequestData extends MobileRequestData {
    @Expose
    String user;

    @Expose
    String passwd;
}
