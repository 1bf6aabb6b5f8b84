/*
 * Holds a route reply: an optional HCICommon and a list of HCIConnection objects, both exposed;
 * getters return the stored references and setters overwrite them.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GisRoute extends HCIServiceResult {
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
     * connections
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
     * Begins as an empty list, so getConL on a new instance gives an empty list; setConL can
     * replace it with any list, including null.
     */
    @Expose
    private List<HCIConnection> conL = new ArrayList<>();
}
