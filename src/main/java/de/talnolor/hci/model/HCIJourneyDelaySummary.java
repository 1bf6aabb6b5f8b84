/*
 * Holds a named delay tally as three Integer counts that each default to 0, plus a name that can
 * be null; every field carries the same single extension tag.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIJourneyDelaySummary {

    @DefaultValue("0")
    @Expose
    @Extension("SNCF.1")
    private Integer cumulatedDelay = 0;

    @Expose
    @Extension("SNCF.1")
    private String name;

    /**
     * numTrains and numTrainsOnTime are independent; nothing here enforces numTrainsOnTime <=
     * numTrains or guards a ratio such as 3 on time of 4 when numTrains is 0.
     */
    @DefaultValue("0")
    @Expose
    @Extension("SNCF.1")
    private Integer numTrains = 0;

    @DefaultValue("0")
    @Expose
    @Extension("SNCF.1")
    private Integer numTrainsOnTime = 0;

    public Integer getCumulatedDelay() {
        return cumulatedDelay;
    }

    public void setCumulatedDelay(Integer cumulatedDelay) {
        this.cumulatedDelay = cumulatedDelay;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumTrains() {
        return numTrains;
    }

    public void setNumTrains(Integer numTrains) {
        this.numTrains = numTrains;
    }

    public Integer getNumTrainsOnTime() {
        return numTrainsOnTime;
    }

    public void setNumTrainsOnTime(Integer numTrainsOnTime) {
        this.numTrainsOnTime = numTrainsOnTime;
    }

}
