/*
 * Plain mutable holder for a list of HCIMessage objects and two boxed Integer values, each read
 * and written through a getter/setter pair with no checks. The Integer fields start null, which
 * the @Nullable getters mark.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyGroupItem {

    @Expose
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Expose
    private Integer icoX;
    @Expose
    private Integer jnyRef;

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    @Nullable
    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    @Nullable
    public Integer getJnyRef() {
        return jnyRef;
    }

    public void setJnyRef(Integer jnyRef) {
        this.jnyRef = jnyRef;
    }

}
