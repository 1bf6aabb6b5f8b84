/*
 * Holds a list of Integer values named groupL and an optional
 * HCISimpleTrainCompositionLeavingDirection.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionOutput {

    /**
     * Initialized to an empty list, so getGroupL does not return null after construction. dir has
     * no default and stays null until it is set.
     */
    @Expose
    private List<Integer> groupL = new ArrayList<Integer>();

    @Expose
    private HCISimpleTrainCompositionLeavingDirection dir;

    public List<Integer> getGroupL() {
        return groupL;
    }

    public void setGroupL(List<Integer> groupL) {
        this.groupL = groupL;
    }

    @Nullable
    public HCISimpleTrainCompositionLeavingDirection getDir() {
        return dir;
    }

    public void setDir(HCISimpleTrainCompositionLeavingDirection dir) {
        this.dir = dir;
    }

}
