package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIGisPreferredLocation {

    @Expose
    private HCILocation dLoc;
    @Expose
    private HCILocation sLoc;
    @Expose
    private HCIGisType type;

    /**
     * Returns {@link #dLoc}.
     *
     * @return {@link #dLoc}.
     */
    @Nullable
    public HCILocation getDLoc() {
        return dLoc;
    }

    /**
     * Sets the value of {@link #dLoc}.
     *
     * @param value
     *         Value to assign to {@link #dLoc}.
     */
    public void setDLoc(HCILocation value) {
        this.dLoc = value;
    }

    /**
     * Returns {@link #sLoc}.
     *
     * @return {@link #sLoc}.
     */
    @Nullable
    public HCILocation getSLoc() {
        return sLoc;
    }

    /**
     * Sets the value of {@link #sLoc}.
     *
     * @param value
     *         Value to assign to {@link #sLoc}.
     */
    public void setSLoc(HCILocation value) {
        this.sLoc = value;
    }

    /**
     * Returns {@link #type}.
     *
     * @return {@link #type}.
     */
    public HCIGisType getType() {
        // Not marked @Nullable, but returns null on a fresh instance until setType is called. The
        // annotation on the setter is not enforced here.
        return type;
    }

    /**
     * Sets the value of {@link #type}.
     *
     * @param value
     *         Value to assign to {@link #type}.
     */
    public void setType(@NonNull HCIGisType value) {
        this.type = value;
    }

}
