/*
 * Groups two event lists, one of HCISubscrEventRT and one of HCISubscrEventHIM. Each starts empty,
 * so the getters return a list unless a setter has stored null.
 */
package de.talnolor.hci.model;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrEventHistory {

    @Expose
    private List<HCISubscrEventRT> rtEvents = new ArrayList<>();
    @Expose
    private List<HCISubscrEventHIM> himEvents = new ArrayList<>();

    /**
     * Hands out the live list, so callers that add to it change this history directly.
     */
    public List<HCISubscrEventRT> getRtEvents() {
        return rtEvents;
    }

    public void setRtEvents(List<HCISubscrEventRT> rtEvents) {
        this.rtEvents = rtEvents;
    }

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

}
