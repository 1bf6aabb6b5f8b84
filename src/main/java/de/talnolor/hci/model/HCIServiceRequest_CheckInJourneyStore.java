/*
 * Request that records a checkIn flag against a journey ID and a user ID. It also carries an
 * optional date, an optional user position and two location indices that default to -1. All fields
 * are filled through setters and exposed to the JSON mapper.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIServiceRequest_CheckInJourneyStore extends HCIServiceRequest {

    @Expose
    private Boolean checkIn;

    @DefaultValue("-1")
    @Expose
    private Integer aLocIdx = -1;

    @DefaultValue("-1")
    @Expose
    private Integer dLocIdx = -1;

    @Expose
    private String date;

    @Expose
    private String jid;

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

    public Integer getALocIdx() {
        return this.aLocIdx;
    }

    public void setALocIdx(Integer aLocIdx) {
        this.aLocIdx = aLocIdx;
    }

    public Boolean getCheckIn() {
        return this.checkIn;
    }

    public void setCheckIn(@NonNull Boolean checkIn) {
        this.checkIn = checkIn;
    }

    public Integer getDLocIdx() {
        return this.dLocIdx;
    }

    public void setDLocIdx(Integer dLocIdx) {
        this.dLocIdx = dLocIdx;
    }

    @Nullable
    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getJid() {
        return this.jid;
    }

    public void setJid(@NonNull String jid) {
        this.jid = jid;
    }

    public String getUId() {
        return this.uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

}
