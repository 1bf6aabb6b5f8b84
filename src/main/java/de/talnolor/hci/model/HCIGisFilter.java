package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIGisFilter {

    @Expose
    private HCIGisProfile profile;
    @Expose
    @DefaultValue("U")
    private HCIGisFilterMode mode = HCIGisFilterMode.U;
    @Expose
    private HCIGisFilterType type;
    @Expose
    private String meta;

    /**
     * Returns {@link #profile}.
     *
     * @return {@link #profile}.
     */
    @Nullable
    public HCIGisProfile getProfile() {
        // profile and meta may stay null. The filter keeps no rule tying them to mode or type.
        return profile;
    }

    /**
     * Sets the value of {@link #profile}.
     *
     * @param value
     *         Value to assign to {@link #profile}.
     */
    public void setProfile(HCIGisProfile value) {
        this.profile = value;
    }

    /**
     * Returns {@link #meta}.
     *
     * @return {@link #meta}.
     */
    @Nullable
    public String getMeta() {
        return meta;
    }

    /**
     * Sets the value of {@link #meta}.
     *
     * @param value
     *         Value to assign to {@link #meta}.
     */
    public void setMeta(String value) {
        this.meta = value;
    }

    /**
     * Returns {@link #mode}.
     *
     * @return {@link #mode}.
     */
    public HCIGisFilterMode getMode() {
        return mode;
    }

    /**
     * Sets the value of {@link #mode}.
     *
     * @param value
     *         Value to assign to {@link #mode}.
     */
    public void setMode(HCIGisFilterMode value) {
        this.mode = value;
    }

    /**
     * Returns {@link #type}.
     *
     * @return {@link #type}.
     */
    public HCIGisFilterType getType() {
        // Not marked @Nullable, but null until setType is called. The @NonNull on the setter is an
        // annotation only, with no runtime check.
        return type;
    }

    /**
     * Sets the value of {@link #type}.
     *
     * @param value
     *         Value to assign to {@link #type}.
     */
    public void setType(@NonNull HCIGisFilterType value) {
        this.type = value;
    }

}
