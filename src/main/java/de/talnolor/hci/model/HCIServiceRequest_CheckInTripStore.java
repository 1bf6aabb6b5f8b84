/*
 * Request that stores a checkIn flag against a reconCtx string for a user ID, with an optional
 * user position. Every field starts null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_CheckInTripStore extends HCIServiceRequest {

    @Expose
    private Boolean checkIn;

    @Expose
    private String reconCtx;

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

    public String getReconCtx() {
        return this.reconCtx;
    }

    public void setReconCtx(@NonNull String reconCtx) {
        this.reconCtx = reconCtx;
    }

    public String getUId() {
        return this.uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

}
