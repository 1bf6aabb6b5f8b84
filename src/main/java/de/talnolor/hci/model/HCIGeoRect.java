package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

/**
 * The two corners are independent fields. Nothing checks that both are set or how they lie
 * relative to each other.
 */
public class HCIGeoRect {

    @Expose
    private HCICoord llCrd;
    @Expose
    private HCICoord urCrd;

    /**
     * Returns {@link #llCrd}.
     *
     * @return {@link #llCrd}.
     */
    public HCICoord getLlCrd() {
        // Not marked @Nullable, but returns null until setLlCrd is called. getUrCrd behaves the
        // same way.
        return llCrd;
    }

    /**
     * Sets the value of {@link #llCrd}.
     *
     * @param value
     *         Value to assign to {@link #llCrd}.
     */
    public void setLlCrd(@NonNull HCICoord value) {
        this.llCrd = value;
    }

    /**
     * Returns {@link #urCrd}.
     *
     * @return {@link #urCrd}.
     */
    public HCICoord getUrCrd() {
        return urCrd;
    }

    /**
     * Sets the value of {@link #urCrd}.
     *
     * @param value
     *         Value to assign to {@link #urCrd}.
     */
    public void setUrCrd(@NonNull HCICoord value) {
        this.urCrd = value;
    }

}
