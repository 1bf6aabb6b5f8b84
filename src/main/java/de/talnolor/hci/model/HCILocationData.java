package de.talnolor.hci.model;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCILocationData {

    @Expose
    private HCILocation loc;
    /**
     * Starts as DEP, matching its DefaultValue annotation, while loc, date and time stay null
     * until set.
     */
    @DefaultValue("DEP")
    @Expose
    private HCILocationDataType type = HCILocationDataType.DEP;
    /**
     * Date and time are kept as raw strings, and no format is checked here.
     */
    @Expose
    private String date;
    @Expose
    private String time;

    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public HCILocationDataType getType() {
        return type;
    }

    public void setType(HCILocationDataType type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
