/*
 * Holds a location paired with a status; stat starts at NCAVM to match its @DefaultValue, while
 * loc stays null until set.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIAntiViaLocation {

    @Expose
    private HCILocation loc;
    @DefaultValue("NCAVM")
    @Expose
    private HCIAntiViaStatus stat = HCIAntiViaStatus.NCAVM;

    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(@NonNull HCILocation value) {
        loc = value;
    }

    public HCIAntiViaStatus getStat() {
        return stat;
    }

    public void setStat(HCIAntiViaStatus value) {
        stat = value;
    }

}
