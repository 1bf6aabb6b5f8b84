/*
 * Holds one chat message: text, date and time strings, a uId with an optional uPos coordinate, an
 * rcvUId with its rcvRole, and jid and lid strings. Each field maps to one getter/setter pair with
 * no validation. date, text, time and uId have setters that take @NonNull and getters without
 * @Nullable. The remaining getters, except getRcvRole, are marked @Nullable.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.DefaultValue;
import de.talnolor.gson.annotations.Expose;

public class HCIChatMessage {

    @Expose
    private String date;
    @Expose
    private String jid;
    @Expose
    private String lid;
    @DefaultValue("U")
    @Expose
    private HCIUserRole rcvRole = HCIUserRole.U;
    @Expose
    private String rcvUId;
    @Expose
    private String text;
    @Expose
    private String time;
    @Expose
    private HCICoord uPos;
    @Expose
    private String uId;

    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setUPos(HCICoord value) {
        uPos = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(@NonNull String value) {
        date = value;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(String value) {
        jid = value;
    }

    @Nullable
    public String getLid() {
        return lid;
    }

    public void setLid(String value) {
        lid = value;
    }

    public HCIUserRole getRcvRole() {
        return rcvRole;
    }

    public void setRcvRole(HCIUserRole value) {
        rcvRole = value;
    }

    @Nullable
    public String getRcvUId() {
        return rcvUId;
    }

    public void setRcvUId(String value) {
        rcvUId = value;
    }

    public String getText() {
        return text;
    }

    public void setText(@NonNull String value) {
        text = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(@NonNull String value) {
        time = value;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(@NonNull String value) {
        uId = value;
    }

}
