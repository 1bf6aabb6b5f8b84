/*
 * Holds the fields of one request as a bean extending HCIServiceRequest, each marked @Expose and
 * read or replaced through plain accessors. Five fields carry an @Extension annotation listing the
 * same two tags: date, endDate, endTime, getTrains and time. input, getPolyLine and polyLineRes
 * carry no such tag. Only getPolyLine, getTrains and polyLineRes have initializers, and each
 * matches its @DefaultValue string.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIServiceRequest_HimDetails extends HCIServiceRequest {
    @Nullable
    public String getDate() {
        return date;
    }
    public void setDate(String value) {
        date = value;
    }
    @Nullable
    public String getEndDate() {
        return endDate;
    }
    public void setEndDate(String value) {
        endDate = value;
    }
    @Nullable
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String value) {
        endTime = value;
    }
    public Boolean getGetPolyLine() {
        return getPolyLine;
    }
    public void setGetPolyLine(Boolean value) {
        getPolyLine = value;
    }
    public Boolean getGetTrains() {
        return getTrains;
    }
    public void setGetTrains(Boolean value) {
        getTrains = value;
    }
    public String getInput() {
        return input;
    }
    public void setInput(@NonNull String value) {
        input = value;
    }
    public Integer getPolyLineRes() {
        return polyLineRes;
    }
    public void setPolyLineRes(Integer value) {
        polyLineRes = value;
    }
    @Nullable
    public String getTime() {
        return time;
    }
    public void setTime(String value) {
        time = value;
    }

    /**
     * All five tagged fields list the identical pair of tags, so a field added alongside them
     * would carry the same array to stay consistent.
     */
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String date;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String endDate;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String endTime;
    @DefaultValue("false")
    @Expose
    private Boolean getPolyLine = false;
    @DefaultValue("false")
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean getTrains = false;
    @Expose
    private String input;
    @DefaultValue("0")
    @Expose
    private Integer polyLineRes = 0;
    @Expose
    @Extension({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private String time;
}
