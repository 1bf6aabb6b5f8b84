/*
 * Holds two Integer lists, carL and liXL, plus an optional dest string.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionGroup {

    /**
     * Both lists start empty rather than null. A group with no entries therefore still returns an
     * empty list from each getter, unless a setter replaced the list with null.
     */
    @Expose
    private List<Integer> carL = new ArrayList<Integer>();

    @Expose
    private List<Integer> liXL = new ArrayList<Integer>();

    @Expose
    private String dest;

    public List<Integer> getCarL() {
        return carL;
    }

    public void setCarL(List<Integer> carL) {
        this.carL = carL;
    }

    public List<Integer> getLiXL() {
        return liXL;
    }

    public void setLiXL(List<Integer> liXL) {
        this.liXL = liXL;
    }

    @Nullable
    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

}
