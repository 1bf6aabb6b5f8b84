/*
 * Pairs a location with an eteId string and a state, as a mutable bean with direct getters and
 * setters. The state starts at BR, matching its @DefaultValue, while loc and eteId are null until
 * set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIRevitalizedLocation {
    @Expose
    private String eteId;
    @Expose
    private HCILocation loc;
    @Expose
    @DefaultValue("BR")
    private HCIRevitalizedLocationState state = HCIRevitalizedLocationState.BR;

    public HCIRevitalizedLocation() {
    }

    @Nullable
    public HCILocation getLoc() {
        return this.loc;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public
    @Nullable
    String getEteId() {
        return this.eteId;
    }

    public void setEteId(String eteId) {
        this.eteId = eteId;
    }

    public HCIRevitalizedLocationState getState() {
        return this.state;
    }

    /**
     * Stores null as given, in which case getState() returns null despite the BR default.
     */
    public void setState(HCIRevitalizedLocationState state) {
        this.state = state;
    }
}
