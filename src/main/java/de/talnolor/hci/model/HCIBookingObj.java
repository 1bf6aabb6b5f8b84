/*
 * Holds an exposed string P and a flag FF that starts false; while it is false, the default-value
 * exclusion can leave FF out of written JSON.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIBookingObj {

    @Expose
    private String P;
    @DefaultValue("false")
    @Expose
    private Boolean FF = false;

    public String getP() {
        return P;
    }

    public void setP(String P) {
        this.P = P;
    }

    public Boolean getFF() {
        return FF;
    }

    public void setFF(Boolean FF) {
        this.FF = FF;
    }

}
