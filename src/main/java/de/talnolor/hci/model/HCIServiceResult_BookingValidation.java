/*
 * Wraps one HCIBookingResult as the exposed data of an HCIServiceResult; the field has no
 * initializer, so getData returns null until something assigns it.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_BookingValidation extends HCIServiceResult {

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
