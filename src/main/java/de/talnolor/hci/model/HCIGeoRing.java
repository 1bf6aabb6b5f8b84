package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIGeoRing {

    @Expose
    private HCICoord cCrd;
    @Expose
    @DefaultValue("0")
    private Integer minDist = 0;
    @Expose
    private Integer maxDist;

    /**
     * Returns {@link #cCrd}.
     *
     * @return {@link #cCrd}.
     */
    public HCICoord getCCrd() {
        return cCrd;
    }

    /**
     * Sets the value of {@link #cCrd}.
     *
     * @param value
     *         Value to assign to {@link #cCrd}.
     */
    public void setCCrd(@NonNull HCICoord value) {
        this.cCrd = value;
    }

    /**
     * Returns {@link #maxDist}.
     *
     * @return {@link #maxDist}.
     */
    public Integer getMaxDist() {
        // May return null on a fresh instance even though it is not marked @Nullable. Nothing
        // checks that it is at least minDist.
        return maxDist;
    }

    /**
     * Sets the value of {@link #maxDist}.
     *
     * @param value
     *         Value to assign to {@link #maxDist}.
     */
    public void setMaxDist(@NonNull Integer value) {
        this.maxDist = value;
    }

    /**
     * Returns {@link #minDist}.
     *
     * @return {@link #minDist}.
     */
    public Integer getMinDist() {
        return minDist;
    }

    /**
     * Sets the value of {@link #minDist}.
     *
     * @param value
     *         Value to assign to {@link #minDist}.
     */
    public void setMinDist(Integer value) {
        // Unlike setMaxDist, this setter is not marked @NonNull, so it can put null back over the
        // default 0.
        this.minDist = value;
    }

}
