/*
 * Binds one HCIConnectionScoringType to a list of HCIConnectionScore entries. The list starts
 * empty, and the type stays null until setType is called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIConnectionScoring {

    @Expose
    private HCIConnectionScoringType type;

    @Expose
    private List<HCIConnectionScore> conScoreL = new ArrayList<HCIConnectionScore>();


    /**
     * Returns the stored list itself rather than a copy, so edits through it change this scoring.
     */
    public List<HCIConnectionScore> getConScoreL() {
        return conScoreL;
    }

    /**
     * 
     * @param conScoreL
     *     The conScoreL
     */
    public void setConScoreL(List<HCIConnectionScore> conScoreL) {
        this.conScoreL = conScoreL;
    }

    public HCIConnectionScoringType getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    public void setType(@NonNull HCIConnectionScoringType type) {
        this.type = type;
    }

}
