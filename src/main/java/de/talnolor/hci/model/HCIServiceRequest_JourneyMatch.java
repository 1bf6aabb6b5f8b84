/*
 * Holds the parameters of a journey match request: free-text input, trip and external ids, a
 * single date and time, begin and end date-time pairs, a filter list and several flags. Every
 * member is a getter or setter over one @Expose field, with no checks or cross-field logic. Which
 * date fields to fill is therefore left to the caller. String fields start null, and their getters
 * are marked @Nullable. The filter list starts empty, and the Boolean and enum fields start at the
 * value their @DefaultValue names.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyMatch extends HCIServiceRequest {

    /**
     * Starts as an empty ArrayList, so getJnyFltrL returns a usable list until the setter replaces
     * it.
     */
    @Expose
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Expose
    private String input;

    /**
     * tripId and extId are independent strings; nothing here requires one, both or neither to be
     * set.
     */
    @Expose
    private String tripId;

    @Expose
    private String date;

    @Expose
    private String time;

    /**
     * dateB, dateE, timeB and timeE are stored independently; nothing checks that begin precedes
     * end or that both halves of a pair are set.
     */
    @Expose
    private String dateB;

    @Expose
    private String dateE;

    @Expose
    private String timeB;

    @Expose
    private String timeE;

    @Expose
    private String extId;

    @DefaultValue("false")
    @Expose
    private Boolean clustering = false;

    @DefaultValue("NONE")
    @Expose
    private HCIJourneyMatchCombineMode combineMode = HCIJourneyMatchCombineMode.NONE;

    @Expose
    @Extension("DYNAMO.1")
    private String directions;

    /**
     * Extension-tagged like directions, but a Boolean that starts false.
     */
    @DefaultValue("false")
    @Expose
    @Extension("DYNAMO.1")
    private Boolean getLineXml = false;

    /**
     * Starts true, so it must be set false explicitly to turn it off.
     */
    @DefaultValue("true")
    @Expose
    private Boolean matchLine = true;

    /**
     * onlyCR, onlyRT and onlyTN are three separate flags that all start false; nothing prevents a
     * caller from setting more than one of them.
     */
    @DefaultValue("false")
    @Expose
    private Boolean onlyCR = false;

    @DefaultValue("false")
    @Expose
    private Boolean onlyRT = false;

    @DefaultValue("false")
    @Expose
    private Boolean onlyTN = false;

    @DefaultValue("true")
    @Expose
    private Boolean useAeqi = true;

    /**
     * @return userRQ.jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the live list, not a copy.
        return jnyFltrL;
    }

    /**
     * @param jnyFltrL userRQ.jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Stores the reference given, including null.
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * @return userRQ.clustering
     */
    public Boolean getClustering() {
        return clustering;
    }

    /**
     * @param clustering userRQ.clustering
     */
    public void setClustering(Boolean clustering) {
        this.clustering = clustering;
    }

    /**
     * @return userRQ.combineMode
     */
    public HCIJourneyMatchCombineMode getCombineMode() {
        // Can return null after setCombineMode(null), and a switch on that value throws
        // NullPointerException.
        return combineMode;
    }

    /**
     * @param combineMode userRQ.combineMode
     */
    public void setCombineMode(HCIJourneyMatchCombineMode combineMode) {
        this.combineMode = combineMode;
    }

    /**
     * @return userRQ.date
     */
    @Nullable
    public String getDate() {
        return date;
    }

    /**
     * @param date userRQ.date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return userRQ.dateB
     */
    @Nullable
    public String getDateB() {
        return dateB;
    }

    /**
     * @param dateB userRQ.dateB
     */
    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    /**
     * @return userRQ.dateE
     */
    @Nullable
    public String getDateE() {
        return dateE;
    }

    /**
     * @param dateE userRQ.dateE
     */
    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    /**
     * @return userRQ.directions
     */
    @Nullable
    public String getDirections() {
        return directions;
    }

    /**
     * @param directions userRQ.directions
     */
    public void setDirections(String directions) {
        this.directions = directions;
    }

    /**
     * @return userRQ.extId
     */
    @Nullable
    public String getExtId() {
        return extId;
    }

    /**
     * @param extId userRQ.extId
     */
    public void setExtId(String extId) {
        this.extId = extId;
    }

    /**
     * @return userRQ.getLineXml
     */
    public Boolean getGetLineXml() {
        return getLineXml;
    }

    /**
     * @param getLineXml userRQ.getLineXml
     */
    public void setGetLineXml(Boolean getLineXml) {
        this.getLineXml = getLineXml;
    }

    /**
     * @return userRQ.input
     */
    @Nullable
    public String getInput() {
        return input;
    }

    /**
     * @param input userRQ.input
     */
    public void setInput(String input) {
        this.input = input;
    }

    /**
     * @return userRQ.matchLine
     */
    public Boolean getMatchLine() {
        // Unboxing the result to a boolean throws if setMatchLine(null) was called.
        return matchLine;
    }

    /**
     * @param matchLine userRQ.matchLine
     */
    public void setMatchLine(Boolean matchLine) {
        this.matchLine = matchLine;
    }

    /**
     * @return userRQ.onlyCR
     */
    public Boolean getOnlyCR() {
        return onlyCR;
    }

    /**
     * @param onlyCR userRQ.onlyCR
     */
    public void setOnlyCR(Boolean onlyCR) {
        this.onlyCR = onlyCR;
    }

    /**
     * @return userRQ.onlyRT
     */
    public Boolean getOnlyRT() {
        return onlyRT;
    }

    /**
     * @param onlyRT userRQ.onlyRT
     */
    public void setOnlyRT(Boolean onlyRT) {
        this.onlyRT = onlyRT;
    }

    /**
     * @return userRQ.onlyTN
     */
    public Boolean getOnlyTN() {
        return onlyTN;
    }

    /**
     * @param onlyTN userRQ.onlyTN
     */
    public void setOnlyTN(Boolean onlyTN) {
        this.onlyTN = onlyTN;
    }

    /**
     * @return userRQ.time
     */
    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * @param time userRQ.time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * @return userRQ.timeB
     */
    @Nullable
    public String getTimeB() {
        return timeB;
    }

    /**
     * @param timeB userRQ.timeB
     */
    public void setTimeB(String timeB) {
        this.timeB = timeB;
    }

    /**
     * @return userRQ.timeE
     */
    @Nullable
    public String getTimeE() {
        return timeE;
    }

    /**
     * @param timeE userRQ.timeE
     */
    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }

    /**
     * @return userRQ.tripId
     */
    @Nullable
    public String getTripId() {
        return tripId;
    }

    /**
     * @param tripId userRQ.tripId
     */
    public void setTripId(String tripId) {
        // Stores the id as given, with no format or emptiness check.
        this.tripId = tripId;
    }

    /**
     * @return userRQ.useAeqi
     */
    public Boolean getUseAeqi() {
        return useAeqi;
    }

    /**
     * @param useAeqi userRQ.useAeqi
     */
    public void setUseAeqi(Boolean useAeqi) {
        // Passing null replaces the true default with null.
        this.useAeqi = useAeqi;
    }
}
