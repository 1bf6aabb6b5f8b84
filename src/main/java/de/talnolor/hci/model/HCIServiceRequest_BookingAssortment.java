/*
 * Request payload with three optional strings: date, flags and supplier. Each is exposed to the
 * JSON mapper and stays null until its setter runs.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_BookingAssortment extends HCIServiceRequest {

    @Expose
    private String date;

    @Expose
    private String flags;

    @Expose
    private String supplier;


    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getFlags() {
        return this.flags;
    }

    public void setFlags(String flags) {
        this.flags = flags;
    }

    @Nullable
    public String getSupplier() {
        return this.supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

}
