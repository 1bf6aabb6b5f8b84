/*
 * Ties one product index, prodX, to an optional HCIPolylineGroup, polyG; the setter for prodX is
 * @NonNull, while getPolyG may return null.
 */
package de.talnolor.hci.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.gson.annotations.Expose;

public class HCIProductGraph {

    @Expose
    private HCIPolylineGroup polyG;
    @Expose
    private Integer prodX;

    @Nullable
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public Integer getProdX() {
        return prodX;
    }

    public void setProdX(@NonNull Integer prodX) {
        this.prodX = prodX;
    }

}
