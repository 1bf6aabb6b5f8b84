/*
 * Carries one HCIBookingResult as the data of an HCIServiceResult; getData returns null until
 * setData or the JSON mapping assigns it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_BookingData extends HCIServiceResult {

    @Nullable
    public HCIBookingResult getData() {
        return data;
    }

    public void setData(HCIBookingResult data) {
        this.data = data;
    }

    @Expose
    private HCIBookingResult data;
}
