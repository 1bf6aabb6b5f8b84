/*
 * Pairs an Integer score with a list of Integer references. The list starts empty, while score
 * stays null until setScore is called.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIConnectionScore {

    @Expose
    private Integer score;

    @Expose
    private List<Integer> conRefL = new ArrayList<Integer>();


    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object. setConRefL replaces the list wholesale.
     */
    public List<Integer> getConRefL() {
        return conRefL;
    }

    /**
     * 
     * @param conRefL
     *     The conRefL
     */
    public void setConRefL(@NonNull List<Integer> conRefL) {
        this.conRefL = conRefL;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * 
     * @param score
     *     The score
     */
    public void setScore(@NonNull Integer score) {
        this.score = score;
    }

}
