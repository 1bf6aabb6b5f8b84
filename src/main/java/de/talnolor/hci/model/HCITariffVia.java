/*
 * Pairs a location with a zone id string; both fields start null and are read and written directly
 * through their getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

@SuppressWarnings("all")
public class HCITariffVia {

    @Expose
    private HCILocation loc;
    @Expose
    private String zoneId;

    @Nullable
    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    @Nullable
    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
