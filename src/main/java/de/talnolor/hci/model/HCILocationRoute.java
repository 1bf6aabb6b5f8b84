package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

/**
 * One route context: the line key plus the names of the stations before and after the station at
 * locX.
 */
public class HCILocationRoute {

    /**
     * The name of the successor of the station (JourneyStopsB-side direction).
     */
    @Expose
    private String endStation;

    /**
     * Index into the locL access array to obtain the station on/at which the
     * context is presented.
     */
    @Expose
    private Integer locX;

    /**
     * The key to access the commercial line (Normally, this is the designation
     * of the line).
     */
    @Expose
    private String routeNum;

    /**
     * The name of the predecessor of the station (JourneyStopsA-side
     * direction).
     */
    @Expose
    private String startStation;

    @Nullable
    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    /**
     * This is an index into locL, not a station. It is null until set, and the setter rejects
     * null.
     */
    public Integer getLocX() {
        return locX;
    }

    public void setLocX(@NonNull Integer locX) {
        this.locX = locX;
    }

    /**
     * Null until set or deserialized, although the setter requires a non-null key.
     */
    public String getRouteNum() {
        return routeNum;
    }

    public void setRouteNum(@NonNull String routeNum) {
        this.routeNum = routeNum;
    }

    @Nullable
    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

}
