/*
 * Request body for a line match that holds a journey filter list and a user input string, each in
 * an @Expose field with plain getters and setters.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineMatch extends HCIServiceRequest {

    /**
     * Starts as an empty list, so it is non-null until a caller passes null to the setter.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Expose
    private String input;

    
    /**
     * NonNull. Restrict search result to journeys that satisfy a given filter.
     */
    
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    
    /**
     * User input string.
     */
    @Nullable
    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }


}
