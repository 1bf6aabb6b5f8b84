/*
 * Result payload for a booking assortment call, wrapping one HCIBookingResult in data, which stays
 * null until it is set.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceResult_BookingAssortment extends HCIServiceResult
{
    @Expose
    private HCIBookingResult data;

    @Nullable
    public HCIBookingResult getData()
    {
        return data;
    }

    public void setData(HCIBookingResult value)
    {
        data = value;
    }
}
