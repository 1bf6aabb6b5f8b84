/*
 * Holds a set of typed sample inputs with default values for a test request, reachable only
 * through plain getters and setters. Each in-prefixed field starts at a non-zero or non-empty
 * value, each input-prefixed one at zero or false, and the plain input string at null. Date and
 * time values are kept as strings, so nothing here checks their format.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_Test extends HCIServiceRequest {

    @Expose
    private String input;
    /**
     * Each DefaultValue annotation in this class repeats its field's initializer as text, so
     * changing only one of the pair makes them disagree. For example, inFloat pairs "25.500000"
     * with 25.5d, and inInt pairs "20" with 20.
     */
    @DefaultValue("false")
    @Expose
    private Boolean inBool = false;
    /**
     * A calendar date in year-month-day form, kept as text; setInDate accepts any string.
     */
    @DefaultValue("2016-08-08")
    @Expose
    private String inDate = "2016-08-08";
    /**
     * Joins a date and a time with a T and ends in Z, the ISO 8601 mark for UTC.
     */
    @DefaultValue("2016-08-08T17:31:41Z")
    @Expose
    private String inDateTime = "2016-08-08T17:31:41Z";
    @DefaultValue("25.500000")
    @Expose
    private Double inFloat = 25.5d;
    @DefaultValue("20")
    @Expose
    private Integer inInt = 20;
    /**
     * Held as an Integer, so any value set must fit the 32-bit int range; the default of 2000
     * does.
     */
    @DefaultValue("2000")
    @Expose
    private Integer inLong = 2000;
    @DefaultValue("name")
    @Expose
    private String inStr = "name";
    /**
     * A time of day given as hours, minutes and seconds separated by colons, with no date or zone.
     */
    @DefaultValue("17:25:30")
    @Expose
    private String inTime = "17:25:30";
    @DefaultValue("false")
    @Expose
    private Boolean inputBool = false;
    @DefaultValue("0.000000")
    @Expose
    private Double inputFloat = 0d;
    @DefaultValue("0")
    @Expose
    private Integer inputInt = 0;
    @DefaultValue("0")
    @Expose
    private Integer inputLong = 0;

    public Boolean getInBool() {
        return inBool;
    }

    public void setInBool(Boolean inBool) {
        this.inBool = inBool;
    }

    public String getInDate() {
        return inDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public String getInDateTime() {
        return inDateTime;
    }

    public void setInDateTime(String inDateTime) {
        this.inDateTime = inDateTime;
    }

    public Double getInFloat() {
        return inFloat;
    }

    public void setInFloat(Double inFloat) {
        this.inFloat = inFloat;
    }

    public Integer getInInt() {
        return inInt;
    }

    public void setInInt(Integer inInt) {
        this.inInt = inInt;
    }

    public Integer getInLong() {
        return inLong;
    }

    public void setInLong(Integer inLong) {
        this.inLong = inLong;
    }

    public String getInStr() {
        return inStr;
    }

    public void setInStr(String inStr) {
        this.inStr = inStr;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    @Nullable
    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public Boolean getInputBool() {
        return inputBool;
    }

    public void setInputBool(Boolean inputBool) {
        this.inputBool = inputBool;
    }

    public Double getInputFloat() {
        return inputFloat;
    }

    public void setInputFloat(Double inputFloat) {
        this.inputFloat = inputFloat;
    }

    public Integer getInputInt() {
        return inputInt;
    }

    public void setInputInt(Integer inputInt) {
        this.inputInt = inputInt;
    }

    public Integer getInputLong() {
        return inputLong;
    }

    public void setInputLong(Integer inputLong) {
        this.inputLong = inputLong;
    }
}
