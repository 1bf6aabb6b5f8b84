/*
 * Holds a region's Integer extId and its name, both required by @NonNull setters though null until
 * set.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIRegion {

    @Expose
    private Integer extId;
    @Expose
    private String name;

    public Integer getExtId() {
        return extId;
    }

    public void setExtId(@NonNull Integer extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

}
