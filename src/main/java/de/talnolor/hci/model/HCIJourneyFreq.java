/*
 * Groups a list of journeys with three cycle counts, each count defaulting to -1 when absent;
 * HCIJourney holds this type in freq and freqRT, so journeys and frequencies nest in each other.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyFreq {

    /**
     * Journey (list)
     */
    @Expose
    private List<HCIJourney> jnyL = new ArrayList<HCIJourney>();
    /**
     * Max Cycle
     */
    @DefaultValue(value = "-1")
    @Expose
    private Integer maxC = -1;
    /**
     * Min Cycle
     */
    @DefaultValue(value = "-1")
    @Expose
    private Integer minC = -1;
    /**
     * Num of Cycles
     */
    @DefaultValue(value = "-1")
    @Expose
    private Integer numC = -1;

    /**
     * Returns the stored list itself, so changes through the result alter this object.
     */
    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    /**
     * -1 marks a count that was never set, so compare against -1 before using maxC, minC or numC
     * as counts; nothing here checks minC <= maxC.
     */
    public Integer getMaxC() {
        return maxC;
    }

    public void setMaxC(Integer maxC) {
        this.maxC = maxC;
    }

    public Integer getMinC() {
        return minC;
    }

    public void setMinC(Integer minC) {
        this.minC = minC;
    }

    public Integer getNumC() {
        return numC;
    }

    public void setNumC(Integer numC) {
        this.numC = numC;
    }

}
