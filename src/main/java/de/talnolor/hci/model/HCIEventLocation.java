/*
 * Holds a date and time string pair together with two Integer fields, with plain accessors only.
 * eventX and locX are boxed and start null; the @NonNull on their setters is a hint, not a check,
 * so getEventX and getLocX can still return null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIEventLocation {

    @Expose
    private String date;
    @Expose
    private Integer eventX;
    @Expose
    private Integer locX;
    @Expose
    private String time;

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getEventX() {
        return eventX;
    }

    public void setEventX(@NonNull Integer eventX) {
        this.eventX = eventX;
    }

    public Integer getLocX() {
        return locX;
    }

    public void setLocX(@NonNull Integer locX) {
        this.locX = locX;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
