/*
 * Groups polylines for HCIProductGraph: polyXL, a list of Integers that starts empty, sits beside
 * two nullable Integers, crdSysX and layerX. The getter returns the stored list itself, and the
 * setter keeps the passed reference.
 */
package de.talnolor.hci.model;

import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIPolylineGroup {

    @Expose
    private List<Integer> polyXL = new ArrayList<Integer>();
    @Expose
    private Integer crdSysX;
    @Expose
    private Integer layerX;

    public List<Integer> getPolyXL() {
        return polyXL;
    }

    public void setPolyXL(List<Integer> polyXL) {
        this.polyXL = polyXL;
    }

    @Nullable
    public Integer getCrdSysX() {
        return crdSysX;
    }

    public void setCrdSysX(Integer crdSysX) {
        this.crdSysX = crdSysX;
    }

    @Nullable
    public Integer getLayerX() {
        return layerX;
    }

    public void setLayerX(Integer layerX) {
        this.layerX = layerX;
    }

}
