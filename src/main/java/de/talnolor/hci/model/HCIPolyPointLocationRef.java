/*
 * Holds two Integer fields, locX and ppIdx, both null until set; HCIPolyline keeps a list of these
 * objects in ppLocRefL.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;

import de.talnolor.gson.annotations.Expose;

public class HCIPolyPointLocationRef {

    @Expose
    private Integer locX;
    @Expose
    private Integer ppIdx;

    public Integer getLocX() {
        return locX;
    }

    public void setLocX(@NonNull Integer locX) {
        this.locX = locX;
    }

    public Integer getPpIdx() {
        return ppIdx;
    }

    public void setPpIdx(@NonNull Integer ppIdx) {
        this.ppIdx = ppIdx;
    }

}
