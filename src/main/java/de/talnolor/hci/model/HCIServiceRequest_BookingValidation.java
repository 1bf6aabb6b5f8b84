/*
 * Request payload that wraps an HCIBookingResult together with date, path and time strings. All
 * four fields are exposed to the JSON mapper and start out null.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;
import de.talnolor.gson.annotations.Extension;

public class HCIServiceRequest_BookingValidation extends HCIServiceRequest {

    @Expose
    private HCIBookingResult obj;

    @Expose
    @Extension("EOS.1")
    private String date;

    @Expose
    @Extension("EOS.1")
    private String path;

    @Expose
    @Extension("EOS.1")
    private String time;


    /**
     * Returns the stored reference. setObj does not copy its argument, so later changes to that
     * object show up in this request.
     */
    @Nullable
    public HCIBookingResult getObj() {
        return this.obj;
    }

    public void setObj(HCIBookingResult obj) {
        this.obj = obj;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Nullable
    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
