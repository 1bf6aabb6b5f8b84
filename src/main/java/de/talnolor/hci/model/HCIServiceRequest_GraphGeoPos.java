/*
 * Pairs an HCIGeoRing with a getAffPoly flag in a request bean: ring stays null until setRing
 * stores it, while getAffPoly starts false, matching its @DefaultValue.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_GraphGeoPos extends HCIServiceRequest {
    public HCIGeoRing getRing() {
        return ring;
    }
    public void setRing(@NonNull HCIGeoRing value) {
        ring = value;
    }
    public Boolean getGetAffPoly() {
        return getAffPoly;
    }
    public void setGetAffPoly(Boolean value) {
        getAffPoly = value;
    }

    @Expose
    private HCIGeoRing ring;
    @DefaultValue("false")
    @Expose
    private Boolean getAffPoly = false;
}
