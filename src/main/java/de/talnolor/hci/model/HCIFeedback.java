package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIFeedback {

    @Expose
    private String jid;
    @Expose
    private String text;
    @Expose
    private String date;
    @Expose
    private String time;
    @Expose
    private HCICoord uPos;
    @Expose
    private String place;
    @Expose()
    private String uId;
    @Expose
    @DefaultValue("U")
    private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose
    private String rcvUId;
    @Expose
    private String lid;
    @Expose
    private String photoUrl;

    /**
     * Returns {@link #uPos}.
     *
     * @return {@link #uPos}.
     */
    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    /**
     * Sets the value of {@link #uPos}.
     *
     * @param value
     *         Value to assign to {@link #uPos}.
     */
    public void setUPos(HCICoord value) {
        this.uPos = value;
    }

    /**
     * Returns {@link #date}.
     *
     * @return {@link #date}.
     */
    @Nullable
    public String getDate() {
        // Date and time are kept as two separate raw strings. Nothing here parses them or checks
        // their format.
        return date;
    }

    /**
     * Sets the value of {@link #date}.
     *
     * @param value
     *         Value to assign to {@link #date}.
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Returns {@link #jid}.
     *
     * @return {@link #jid}.
     */
    @Nullable
    public String getJid() {
        return jid;
    }

    /**
     * Sets the value of {@link #jid}.
     *
     * @param value
     *         Value to assign to {@link #jid}.
     */
    public void setJid(String value) {
        this.jid = value;
    }

    /**
     * Returns {@link #lid}.
     *
     * @return {@link #lid}.
     */
    @Nullable
    public String getLid() {
        return lid;
    }

    /**
     * Sets the value of {@link #lid}.
     *
     * @param value
     *         Value to assign to {@link #lid}.
     */
    public void setLid(String value) {
        this.lid = value;
    }

    /**
     * Returns {@link #photoUrl}.
     *
     * @return {@link #photoUrl}.
     */
    @Nullable
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Sets the value of {@link #photoUrl}.
     *
     * @param value
     *         Value to assign to {@link #photoUrl}.
     */
    public void setPhotoUrl(String value) {
        this.photoUrl = value;
    }

    /**
     * Returns {@link #place}.
     *
     * @return {@link #place}.
     */
    @Nullable
    public String getPlace() {
        return place;
    }

    /**
     * Sets the value of {@link #place}.
     *
     * @param value
     *         Value to assign to {@link #place}.
     */
    public void setPlace(String value) {
        this.place = value;
    }

    /**
     * Returns {@link #rcvRole}.
     *
     * @return {@link #rcvRole}.
     */
    public HCIUserRole getRcvRole() {
        // Not marked @Nullable because the field starts as U. setRcvRole accepts null without a
        // check, though, so null can come back after such a call.
        return rcvRole;
    }

    /**
     * Sets the value of {@link #rcvRole}.
     *
     * @param value
     *         Value to assign to {@link #rcvRole}.
     */
    public void setRcvRole(HCIUserRole value) {
        this.rcvRole = value;
    }

    /**
     * Returns {@link #rcvUId}.
     *
     * @return {@link #rcvUId}.
     */
    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    /**
     * Sets the value of {@link #rcvUId}.
     *
     * @param value
     *         Value to assign to {@link #rcvUId}.
     */
    public void setRcvUId(String value) {
        this.rcvUId = value;
    }

    /**
     * Returns {@link #text}.
     *
     * @return {@link #text}.
     */
    @Nullable
    public String getText() {
        return text;
    }

    /**
     * Sets the value of {@link #text}.
     *
     * @param value
     *         Value to assign to {@link #text}.
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Returns {@link #time}.
     *
     * @return {@link #time}.
     */
    @Nullable
    public String getTime() {
        return time;
    }

    /**
     * Sets the value of {@link #time}.
     *
     * @param value
     *         Value to assign to {@link #time}.
     */
    public void setTime(String value) {
        this.time = value;
    }

    /**
     * Returns {@link #uId}.
     *
     * @return {@link #uId}.
     */
    public String getUId() {
        // Not marked @Nullable, yet the field stays null until setUId is called. The @NonNull on
        // the setter is only an annotation and is not checked here.
        return uId;
    }

    /**
     * Sets the value of {@link #uId}.
     *
     * @param value
     *         Value to assign to {@link #uId}.
     */
    public void setUId(@NonNull String value) {
        this.uId = value;
    }

}
