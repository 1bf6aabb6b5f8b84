/*
 * Holds a match reply: lists of affected routes, affected locations, lines, match errors, matched
 * journeys and train names, an optional HCICommon, and two result counts. All fields are exposed
 * to the JSON mapping. The six lists start empty and the two counts start at zero, so only
 * getCommon is marked @Nullable. Getters return stored references directly and setters assign
 * without validation.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimMatch extends HCIServiceResult {

    public List<HCIHimMatchAffectedRoute> getAffRouteL() {
        return affRouteL;
    }

    public void setAffRouteL(List<HCIHimMatchAffectedRoute> affRouteL) {
        this.affRouteL = affRouteL;
    }

    public List<HCILocation> getAffStL() {
        return affStL;
    }

    public void setAffStL(List<HCILocation> affStL) {
        this.affStL = affStL;
    }

    /**
     * common tables
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public List<HCIHimMatchLine> getLineL() {
        return lineL;
    }

    public void setLineL(List<HCIHimMatchLine> lineL) {
        this.lineL = lineL;
    }

    public List<HCIHimMatchError> getMatchErrL() {
        return matchErrL;
    }

    public void setMatchErrL(List<HCIHimMatchError> matchErrL) {
        this.matchErrL = matchErrL;
    }

    public List<HCIHimMatchJourney> getMatchJnyL() {
        return matchJnyL;
    }

    public void setMatchJnyL(List<HCIHimMatchJourney> matchJnyL) {
        this.matchJnyL = matchJnyL;
    }

    public List<String> getTrainNameL() {
        return trainNameL;
    }

    public void setTrainNameL(List<String> trainNameL) {
        this.trainNameL = trainNameL;
    }

    // Number of HimJourney results
    public Integer getNumOfHimJrnRes() {
        return numOfHimJrnRes;
    }

    public void setNumOfHimJrnRes(Integer numOfHimJrnRes) {
        this.numOfHimJrnRes = numOfHimJrnRes;
    }

    // Number of results
    public Integer getNumOfRes() {
        return numOfRes;
    }

    public void setNumOfRes(Integer numOfRes) {
        this.numOfRes = numOfRes;
    }

    @Extension("JAVA.API.3")
    @Expose
    private List<HCIHimMatchAffectedRoute> affRouteL = new ArrayList<>();
    /**
     * affStL, lineL, matchErrL, matchJnyL and trainNameL each begin as an empty ArrayList, so a
     * new object reports empty lists; the getters expose the live lists, so changes made by
     * callers remain in this object.
     */
    @Expose
    private List<HCILocation> affStL = new ArrayList<>();
    @Expose
    private HCICommon common;
    @Expose
    private List<HCIHimMatchLine> lineL = new ArrayList<>();
    @Expose
    private List<HCIHimMatchError> matchErrL = new ArrayList<>();
    @Expose
    private List<HCIHimMatchJourney> matchJnyL = new ArrayList<>();
    @Expose
    private List<String> trainNameL = new ArrayList<>();
    @Expose
    @DefaultValue("0")
    private Integer numOfHimJrnRes = 0;
    @Expose
    @DefaultValue("0")
    private Integer numOfRes = 0;
}
