/*
 * Carries a profile made of a type and an optional maximum distance, with plain getters and
 * setters and no checks.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIGisProfile {

    /**
     * Starts as U, matching the DefaultValue annotation, while maxdist stays null until set.
     */
    @DefaultValue("U")
    @Expose
    private HCIGisType type = HCIGisType.U;
    @Expose
    private Integer maxdist;

    public HCIGisType getType() {
        return type;
    }

    public void setType(HCIGisType type) {
        this.type = type;
    }

    public Integer getMaxdist() {
        return maxdist;
    }

    public void setMaxdist(Integer maxdist) {
        this.maxdist = maxdist;
    }

}
