/*
 * Request that records a checkIn flag for a location ID and a user ID, with an optional date and
 * user position. All of these are exposed to the JSON mapper.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_CheckInLocationStore extends HCIServiceRequest {

    @Expose
    private Boolean checkIn;

    @Expose
    private String date;

    @Expose
    private String lid;

    @Expose
    private String uId;

    @Expose
    private HCICoord uPos;


    @Nullable
    public HCICoord getUPos() {
        return this.uPos;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }

    public Boolean getCheckIn() {
        return this.checkIn;
    }

    public void setCheckIn(@NonNull Boolean checkIn) {
        this.checkIn = checkIn;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLid() {
        return this.lid;
    }

    public void setLid(@NonNull String lid) {
        this.lid = lid;
    }

    public String getUId() {
        return this.uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

}
