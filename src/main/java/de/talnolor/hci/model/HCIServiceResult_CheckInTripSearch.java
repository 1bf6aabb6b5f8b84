/*
 * Holds a trip search reply made of an optional HCICommon and a list of HCIConnection objects;
 * getters hand back the stored references and setters replace them unchecked.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInTripSearch extends HCIServiceResult {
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
     * Reiseverbindungen
     */
    public List<HCIConnection> getConL() {
        return conL;
    }

    public void setConL(List<HCIConnection> conL) {
        this.conL = conL;
    }

    @Expose
    private HCICommon common;
    /**
     * Initialized to an empty list so getConL never returns null unless setConL was given null;
     * the list is shared with callers, not copied.
     */
    @Expose
    private List<HCIConnection> conL = new ArrayList<>();
}
