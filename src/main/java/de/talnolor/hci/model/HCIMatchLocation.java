package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

/**
 * One matched location, with optional arrival and departure date and time strings. Nothing here
 * parses or checks the formats.
 */
public class HCIMatchLocation {

    /**
     * The A-date on which a connection represented by a following location
     * arrives. Format: &quot;YYYYMMDD&quot;.
     */
    @Expose
    private String aDateS;

    /**
     * The A-time at which a connection represented by a following location
     * arrives.
     */
    @Expose
    private String aTimeS;

    /**
     * An entry in the locL array.
     */
    @Expose
    private HCILocation loc;

    /**
     * The D-date on which a connection represented by a following location
     * departs. Format: &quot;YYYYMMDD&quot;.
     */
    @Expose
    private String dDateS;

    /**
     * The D-time at which a connection represented by a following location
     * departs.
     */
    @Expose
    private String dTimeS;

    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    /**
     * Date and time are held separately: combine aDateS with aTimeS, and dDateS with dTimeS, to
     * get one moment.
     */
    @Nullable
    public String getADateS() {
        return aDateS;
    }

    public void setADateS(String aDateS) {
        this.aDateS = aDateS;
    }

    @Nullable
    public String getATimeS() {
        return aTimeS;
    }

    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    @Nullable
    public String getDDateS() {
        return dDateS;
    }

    public void setDDateS(String dDateS) {
        this.dDateS = dDateS;
    }

    @Nullable
    public String getDTimeS() {
        return dTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

}
