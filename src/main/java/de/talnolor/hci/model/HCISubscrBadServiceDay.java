/*
 * Wraps a single date string whose setter declares a non-null argument; the string's format is not
 * checked here.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCISubscrBadServiceDay {

    @Expose
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String date) {
        this.date = date;
    }

}
