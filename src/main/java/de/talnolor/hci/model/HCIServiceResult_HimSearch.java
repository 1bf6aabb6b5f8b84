/*
 * Holds a search reply made of an optional HCICommon and a list of HCIHimMessage results, both
 * exposed; accessors read and write the fields directly.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_HimSearch extends HCIServiceResult {
    /**
     * common tables
     */
    @Nullable
    public HCICommon getCommon() {
        return common;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    /**
     * Suchergebnisse
     */
    public List<HCIHimMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIHimMessage> msgL) {
        this.msgL = msgL;
    }

    @Expose
    private HCICommon common;
    /**
     * Starts as an empty list, so getMsgL on a new object gives an empty list; setMsgL keeps the
     * caller's list reference, null included.
     */
    @Expose
    private List<HCIHimMessage> msgL = new ArrayList<>();
}
