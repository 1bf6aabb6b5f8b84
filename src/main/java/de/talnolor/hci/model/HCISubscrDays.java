/*
 * Holds seven strings: a begin date and an end date, whose setters declare @NonNull, plus five
 * optional strings: monitoredDays, noMsgFrom, noMsgTo, selectedDays and selectedWeekdays. No
 * parsing or checking happens here; every value is stored and returned exactly as given.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrDays {

    @Expose
    private String beginDate;

    @Expose
    private String endDate;

    @Expose
    private String monitoredDays;

    @Expose
    private String noMsgFrom;

    @Expose
    private String noMsgTo;

    @Expose
    private String selectedDays;

    @Expose
    private String selectedWeekdays;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(@NonNull String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(@NonNull String endDate) {
        this.endDate = endDate;
    }

    @Nullable
    public String getMonitoredDays() {
        return monitoredDays;
    }

    public void setMonitoredDays(String monitoredDays) {
        this.monitoredDays = monitoredDays;
    }

    /**
     * noMsgFrom and noMsgTo are set independently. Nothing here requires both to be present or
     * orders one before the other.
     */
    @Nullable
    public String getNoMsgFrom() {
        return noMsgFrom;
    }

    public void setNoMsgFrom(String noMsgFrom) {
        this.noMsgFrom = noMsgFrom;
    }

    @Nullable
    public String getNoMsgTo() {
        return noMsgTo;
    }

    public void setNoMsgTo(String noMsgTo) {
        this.noMsgTo = noMsgTo;
    }

    @Nullable
    public String getSelectedDays() {
        return selectedDays;
    }

    public void setSelectedDays(String selectedDays) {
        this.selectedDays = selectedDays;
    }

    @Nullable
    public String getSelectedWeekdays() {
        return selectedWeekdays;
    }

    public void setSelectedWeekdays(String selectedWeekdays) {
        this.selectedWeekdays = selectedWeekdays;
    }

}
