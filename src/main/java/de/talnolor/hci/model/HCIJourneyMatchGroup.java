/*
 * Mutable holder pairing a list of HCIJourney objects with two optional strings; setters assign
 * without checks.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyMatchGroup {

    /**
     * Starts empty, so an instance nothing has written to yields an empty list rather than null;
     * getJourneys returns this same list, so edits through it change this object.
     */
    @Expose
    private List<HCIJourney> journeys = new ArrayList<HCIJourney>();
    @Expose
    private String name;
    @Expose
    private String nameS;

    public List<HCIJourney> getJourneys() {
        return journeys;
    }

    public void setJourneys(List<HCIJourney> journeys) {
        this.journeys = journeys;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getNameS() {
        return nameS;
    }

    public void setNameS(String nameS) {
        this.nameS = nameS;
    }

}
