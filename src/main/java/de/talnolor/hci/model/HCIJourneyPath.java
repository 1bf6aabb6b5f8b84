/*
 * Mutable holder of seven lists (six of Integer, one of HCIJourneyPathState) and one optional
 * HCIPolylineGroup, each with a getter/setter pair that stores and returns references directly. No
 * method relates the lists to one another, so nothing checks their lengths or contents against
 * each other.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyPath {

    /**
     * Every list field starts as its own empty ArrayList, so a fresh instance returns empty lists,
     * and adding to one returned list leaves the others unchanged.
     */
    @Expose
    private List<Integer> dirGeo = new ArrayList<Integer>();
    @Expose
    private List<Integer> fLocX = new ArrayList<Integer>();
    @Expose
    private List<Integer> mSec = new ArrayList<Integer>();
    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private List<Integer> proc = new ArrayList<Integer>();
    @Expose
    private List<HCIJourneyPathState> state = new ArrayList<HCIJourneyPathState>();
    @Expose
    private List<Integer> stcOutputX = new ArrayList<Integer>();
    @Expose
    private List<Integer> tLocX = new ArrayList<Integer>();

    public List<Integer> getDirGeo() {
        return dirGeo;
    }

    /**
     * Setters keep the caller's list, so later edits the caller makes to it show through the
     * getter.
     */
    public void setDirGeo(List<Integer> dirGeo) {
        this.dirGeo = dirGeo;
    }

    public List<Integer> getFLocX() {
        return fLocX;
    }

    public void setFLocX(List<Integer> fLocX) {
        this.fLocX = fLocX;
    }

    public List<Integer> getMSec() {
        return mSec;
    }

    public void setMSec(List<Integer> mSec) {
        this.mSec = mSec;
    }

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public List<Integer> getProc() {
        return proc;
    }

    public void setProc(List<Integer> proc) {
        this.proc = proc;
    }

    public List<HCIJourneyPathState> getState() {
        return state;
    }

    public void setState(List<HCIJourneyPathState> state) {
        this.state = state;
    }

    public List<Integer> getStcOutputX() {
        return stcOutputX;
    }

    public void setStcOutputX(List<Integer> stcOutputX) {
        this.stcOutputX = stcOutputX;
    }

    public List<Integer> getTLocX() {
        return tLocX;
    }

    public void setTLocX(List<Integer> tLocX) {
        this.tLocX = tLocX;
    }

}
