/*
 * Holds one notification record whose fields are filled either through the setters or from the
 * annotated serialized form, and read back through plain getters with no checks or conversions.
 * All string fields and uPos start as null and stay null until set, while rcvRole starts at
 * HCIUserRole.U.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCINotification {

    @Expose
    private String date;
    @Expose
    private String event;
    @Expose
    private String jid;
    @Expose
    private String lid;
    @Expose
    private String rcvUId;
    @Expose
    private String time;
    @Expose
    private String uId;
    @Expose
    private HCICoord uPos;
    /**
     * The initializer and the annotation both name U, so an instance created by the constructor
     * already has rcvRole U. setRcvRole(null) still stores null, and getRcvRole then returns it.
     */
    @DefaultValue("U")
    @Expose
    private HCIUserRole rcvRole = HCIUserRole.U;

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Nullable
    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    public void setRcvRole(HCIUserRole rcvRole) {
        this.rcvRole = rcvRole;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    public void setRcvUId(String rcvUId) {
        this.rcvUId = rcvUId;
    }

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(@NonNull String uId) {
        this.uId = uId;
    }

}
