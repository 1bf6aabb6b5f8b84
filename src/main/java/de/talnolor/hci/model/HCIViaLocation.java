/*
 * Data holder for a location reference with an Integer min defaulting to 0 and a status stat
 * defaulting to HCIViaStatus.EXR.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIViaLocation {

    @DefaultValue("0")
    @Expose
    private Integer min = 0;
    /**
     * loc has no default, so getLoc returns null until setLoc runs, and callers that read it first
     * must handle null.
     */
    @Expose
    private HCILocation loc;
    @DefaultValue("EXR")
    @Expose
    private HCIViaStatus stat = HCIViaStatus.EXR;

    /**
     * Default: 0 ('min')
     */
    public Integer getMin() {
        return min;
    }

    /**
     * Default: 0 ('min')
     */
    public void setMin(Integer min) {
        this.min = min;
    }

    /**
     * ('loc')
     */
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * ('loc')
     */
    public void setLoc(@NonNull HCILocation location) {
        // Stores the given reference, so the caller's object is shared, not copied.
        this.loc = location;
    }

    /**
     * Default: EXR ('stat')
     */
    public HCIViaStatus getStat() {
        return stat;
    }

    /**
     * Default: EXR ('stat')
     */
    public void setStat(HCIViaStatus stat) {
        this.stat = stat;
    }
}
