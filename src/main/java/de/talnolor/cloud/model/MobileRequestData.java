/*
 * Package-private base for mobile requests, adding a mobile flag and client name to the base
 * fields.
 */
package de.talnolor.cloud.model;

import de.talnolor.gson.annotations.Expose;

class MobileRequestData extends BaseRequestData {

    @Expose
    Boolean mobile;

    @Expose
    String clientName;

    MobileRequestData() {
    }
}
