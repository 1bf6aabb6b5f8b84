/*
 * Holds a filter with a list of HCIMatchLocation values, which starts empty, and a numInfo string,
 * which starts null; setters replace each field as given, and the @NonNull mark on setNumInfo's
 * parameter is not checked at runtime.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchSingleJourneyFilter {

    @Expose
    private List<HCIMatchLocation> matchLocL = new ArrayList<HCIMatchLocation>();
    @Expose
    private String numInfo;

    public List<HCIMatchLocation> getMatchLocL() {
        return this.matchLocL;
    }

    public void setMatchLocL(List<HCIMatchLocation> matchLocL) {
        this.matchLocL = matchLocL;
    }

    public String getNumInfo() {
        return this.numInfo;
    }

    /**
     * 
     * (Required)
     * 
     */
    public void setNumInfo(
            @NonNull
                    String numInfo) {
        this.numInfo = numInfo;
    }

}
