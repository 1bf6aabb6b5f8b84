/*
 * Train search parameters added to the shared request parameters, read by the online request
 * builder and the offline task. Several accessors read fields with unrelated names: getNumResults
 * and setNumResults use exactMatch, and isExactMatch and setExactMatch use searchForward2, so the
 * int and the boolean must not be confused. The offline task uses the train, start location, date,
 * train filter, max duration and the exact-match and backward flags.
 */
package de.talnolor.data.request.trainsearch;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location2;
import de.talnolor.data.request.RequestParams;

import java.util.Map;

/**
 * Class for train search
 */
public class TrainSearchQuery extends RequestParams {
    private Connection timeOptions;
    // boundingbox
    private int[] boundingBox;
    // max number of change
    private int maxChanges;
    // timeframe, search in this timeframe
    private int timeFrame;
    // max duration
    private int maxDuration;
    // no -change-only
    private boolean directOnly;
    /**
     * Holds the result count set through setNumResults, not an exact-match flag.
     */
    private int exactMatch;
    // filter
    private String trainFilter;
    // UIC filter of the live map, apart from the product filter
    private String uicFilter;

    /**
     * Backs isExactMatch; when true, the offline task passes an empty date.
     */
    private boolean searchForward2;
    /**
     * When true, the offline task passes an empty time.
     */
    private boolean searchBackward;

    private Connection2 viaLocation;
    private String viaNameList;
    private TalnolorDataTypes.ZugPosMode trainPosMode = TalnolorDataTypes.ZugPosMode.CALC_ONLY;

    /**
     * Adds the start location under the key "start" to the parent's map, only when one is set;
     * otherwise the parent's map is returned unchanged.
     */
    @Override
    public Map<String, Location2> toStationMap() {
        Map<String, Location2> map = super.toStationMap();
        if (getStartLocation() != null) {
            map.put("start", getStartLocation());
        }
        return map;
    }

    /**
     * setter for the bounding box
     */
    public void setBoundingBox(int v1, int v2, int v3, int v4) {
        // Each call allocates a fresh array holding the four values in argument order, so arrays
        // returned earlier by getBoundingBox keep their old values.
        boundingBox = new int[4];
        boundingBox[0] = v1;
        boundingBox[1] = v2;
        boundingBox[2] = v3;
        boundingBox[3] = v4;
    }

    /**
     * Null until setBoundingBox is called; the array itself is returned, so writes to it change
     * the query.
     */
    public int[] getBoundingBox() {
        return boundingBox;
    }

    public int getMaxChanges() {
        return maxChanges;
    }

    public void setMaxChanges(int maxChanges) {
        this.maxChanges = maxChanges;
    }

    public int getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(int timeFrame) {
        this.timeFrame = timeFrame;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public boolean isDirectOnly() {
        return directOnly;
    }

    public void setDirectOnly(boolean directOnly) {
        this.directOnly = directOnly;
    }

    public TalnolorDataTypes.ZugPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setTrainPosMode(TalnolorDataTypes.ZugPosMode trainPosMode) {
        this.trainPosMode = trainPosMode;
    }

    public int getNumResults() {
        return exactMatch;
    }

    public void setNumResults(int numResults) {
        exactMatch = numResults;
    }

    public String getTrainFilter() {
        return trainFilter;
    }

    public void setTrainFilter(String trainFilter) {
        this.trainFilter = trainFilter;
    }

    public String getUicFilter() {
        return uicFilter;
    }

    public void setUicFilter(String uicFilter) {
        this.uicFilter = uicFilter;
    }

    public boolean isSearchBackward() {
        return searchBackward;
    }

    public void setSearchBackward(boolean searchBackward) {
        this.searchBackward = searchBackward;
    }

    public boolean isExactMatch() {
        return searchForward2;
    }

    public void setExactMatch(boolean searchForward2) {
        this.searchForward2 = searchForward2;
    }

    public void setTimeOptions(Connection timeOptions) {
        this.timeOptions = timeOptions;
    }

    public Connection getTimeOptions() {
        return timeOptions;
    }

    public void setViaLocation(Connection2 viaLocation) {
        this.viaLocation = viaLocation;
    }

    public Connection2 getViaLocation() {
        return viaLocation;
    }

    public void setViaName(String viaNameList) {
        this.viaNameList = viaNameList;
    }

    public String getViaName() {
        return viaNameList;
    }

    /**
     * Read from the app configuration's default train search products on each call, not from any
     * field here.
     */
    @Override
    protected int getRequestType() {
        return AppConfig.getInstance().getDefaultTrainSearchProducts();
    }
}
