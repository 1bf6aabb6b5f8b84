/*
 * Carries one rating: a journey and a location with their id strings, date and time strings, a
 * user position and id, and a list of HCIRatingValue entries. Every field except valueL starts
 * null and has a @Nullable getter, while valueL starts as an empty list.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIRating {

    @Expose
    private HCIJourney jny;
    /**
     * date and time are separate strings kept verbatim; nothing here combines or validates them.
     */
    @Expose
    private String date;
    @Expose
    private String jid;
    @Expose
    private String lid;
    @Expose
    private HCILocation loc;
    @Expose
    private String time;
    @Expose
    private HCICoord uPos;
    @Expose
    private String uId;
    @Expose
    private List<HCIRatingValue> valueL = new ArrayList<HCIRatingValue>();

    @Nullable
    public HCIJourney getJny() {
        return jny;
    }

    public void setJny(HCIJourney jny) {
        this.jny = jny;
    }

    @Nullable
    public HCILocation getLoc() {
        return loc;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    /**
     * The accessor names capitalize the field's first letter, so uPos and uId are reached through
     * getUPos/setUPos and getUId/setUId.
     */
    @Nullable
    public HCICoord getUPos() {
        return uPos;
    }

    public void setUPos(HCICoord uPos) {
        this.uPos = uPos;
    }

    public List<HCIRatingValue> getValueL() {
        return valueL;
    }

    /**
     * Replaces the list reference as given, with no copy; passing null makes getValueL return
     * null.
     */
    public void setValueL(List<HCIRatingValue> valueL) {
        this.valueL = valueL;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    @Nullable
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Nullable
    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

}
