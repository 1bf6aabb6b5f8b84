/*
 * Registration request carrying a user name and password alongside the base fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class RegisterRequestData extends BaseRequestData {
    @Expose
    String user;

    @Expose
    String passwd;
}
