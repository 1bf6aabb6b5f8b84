/*
 * Holds the request fields shared by every request type, each marked @Expose; they are
 * package-private so builders in this package fill them.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

public class BaseRequestData {

    @Expose
    String  swName;

    @Expose
    String  swVersion;

    @Expose
    String  dId;

    @Expose
    String  platform;

    @Expose
    Integer interVersion;

    BaseRequestData() {
    }
}
